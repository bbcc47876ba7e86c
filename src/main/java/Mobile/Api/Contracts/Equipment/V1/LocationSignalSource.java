package Mobile.Api.Contracts.Equipment.V1;

import com.google.protobuf.Internal;

/**
 * Each constant maps to a wire number; 0 is what an unset signal_source field reads as.
 */
public enum LocationSignalSource
        implements Internal.EnumLite {
    LOCATION_SIGNAL_SOURCE_UNSPECIFIED(0),
    LOCATION_SIGNAL_SOURCE_GPS(1),
    /**
     * Stands for a wire number not listed here; it has no number of its own.
     */
    UNRECOGNIZED(-1),
    ;

    public static final int LOCATION_SIGNAL_SOURCE_UNSPECIFIED_VALUE = 0;
    public static final int LOCATION_SIGNAL_SOURCE_GPS_VALUE = 1;


    @Override
    public final int getNumber() {
        // Throws rather than returning -1, so setSignalSource(UNRECOGNIZED) fails; an unlisted
        // number can only be kept through setSignalSourceValue.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static LocationSignalSource valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static LocationSignalSource forNumber(int value) {
        // Returns null for unlisted numbers; Location.getSignalSource maps that null to
        // UNRECOGNIZED.
        switch (value) {
            case 0: return LOCATION_SIGNAL_SOURCE_UNSPECIFIED;
            case 1: return LOCATION_SIGNAL_SOURCE_GPS;
            default: return null;
        }
    }

    public static Internal.EnumLiteMap<LocationSignalSource>
    internalGetValueMap() {
        return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
            LocationSignalSource> internalValueMap =
            new Internal.EnumLiteMap<LocationSignalSource>() {
                public LocationSignalSource findValueByNumber(int number) {
                    return LocationSignalSource.forNumber(number);
                }
            };

    public static Internal.EnumVerifier
    internalGetVerifier() {
        return LocationSignalSourceVerifier.INSTANCE;
    }

    private static final class LocationSignalSourceVerifier implements Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new LocationSignalSourceVerifier();

        @Override
        public boolean isInRange(final int number) {
            // True for exactly the numbers forNumber knows, here 0 and 1.
            return LocationSignalSource.forNumber(number) != null;
        }
    }

    private final int value;

    private LocationSignalSource(int value) {
        this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:Mobile.Api.Contracts.Equipment.V1.LocationSignalSource)
}
