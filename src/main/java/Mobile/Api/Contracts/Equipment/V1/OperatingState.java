package Mobile.Api.Contracts.Equipment.V1;

import com.google.protobuf.Internal;

/**
 * Each constant maps to a wire number; 0 is the value a field of this type reads as when unset.
 */
public enum OperatingState
        implements com.google.protobuf.Internal.EnumLite {
    OPERATING_STATE_UNSPECIFIED(0),
    OPERATING_STATE_OPERATING(1),
    OPERATING_STATE_STOPPED(2),
    /**
     * Stands for a number received but not listed; it is not a value that can be written.
     */
    UNRECOGNIZED(-1),
    ;

    public static final int OPERATING_STATE_UNSPECIFIED_VALUE = 0;
    public static final int OPERATING_STATE_OPERATING_VALUE = 1;
    public static final int OPERATING_STATE_STOPPED_VALUE = 2;

    @Override
    public final int getNumber() {
        // Asking UNRECOGNIZED for its number throws instead of returning -1.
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
    public static OperatingState valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static OperatingState forNumber(int value) {
        // Unlisted numbers, such as 3 or -1, give null rather than UNRECOGNIZED, so callers must
        // handle null.
        switch (value) {
            case 0: return OPERATING_STATE_UNSPECIFIED;
            case 1: return OPERATING_STATE_OPERATING;
            case 2: return OPERATING_STATE_STOPPED;
            default: return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<OperatingState>
    internalGetValueMap() {
        return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
            OperatingState> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<OperatingState>() {
                public OperatingState findValueByNumber(int number) {
                    return OperatingState.forNumber(number);
                }
            };

    public static com.google.protobuf.Internal.EnumVerifier
    internalGetVerifier() {
        return OperatingStateVerifier.INSTANCE;
    }

    private static final class OperatingStateVerifier implements Internal.EnumVerifier{
        static final com.google.protobuf.Internal.EnumVerifier INSTANCE = new OperatingStateVerifier();

        @Override
        public boolean isInRange(final int n) {
            // Accepts only 0, 1 and 2; a new constant needs its own case in forNumber, or the
            // verifier will reject it.
            return OperatingState.forNumber(n) != null;
        }
    }

    private final int value;

    private OperatingState(int value) {
        this.value = value;
    }
}
