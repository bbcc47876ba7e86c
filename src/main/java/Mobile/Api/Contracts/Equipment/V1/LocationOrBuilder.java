package Mobile.Api.Contracts.Equipment.V1;

import com.google.protobuf.FloatValue;
import com.google.protobuf.Int32Value;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

/**
 * Shared read view of Location and its Builder. Latitude and longitude are plain floats, so 0
 * cannot be told apart from unset; the wrapper and timestamp fields have has-methods for that. The
 * signal source Value getter returns the raw number, even an unlisted one, while the enum getter
 * turns such a number into UNRECOGNIZED.
 */
public interface LocationOrBuilder extends
        // @@protoc_insertion_point(interface_extends:Mobile.Api.Contracts.Equipment.V1.Location)
        MessageLiteOrBuilder {

    /**
     *<pre>
     * Широта
     *</pre>
     *
     * <code>float latitude = 1;</code>
     * @return The latitude.
     */
     float getLatitude();

    /**
     *<pre>
     * Долгота
     *</pre>
     *
     * <code>float longitude = 2;</code>
     * @return The longitude.
     */
     float getLongitude();

    /**
     * <code>.google.protobuf.FloatValue speed_meter_per_second = 3;</code>
     */
     boolean hasSpeedMeterPerSecond();
    /**
     * <code>.google.protobuf.FloatValue speed_meter_per_second = 3;</code>
     */
     FloatValue getSpeedMeterPerSecond();

    /**
     *<pre>
     * Курс
     *</pre>
     *
     * <code>.google.protobuf.Int32Value course = 4;</code>
     */
    boolean hasCourse();
    /**
     *<pre>
     * Курс
     *</pre>
     *
     * <code>.google.protobuf.Int32Value course = 4;</code>
     */
    Int32Value getCourse();

    /**
     * <code>.google.protobuf.Timestamp timestamp = 5;</code>
     * @return Whether the timestamp field is set.
     */
     boolean hasTimestamp();
    /**
     * <code>.google.protobuf.Timestamp timestamp = 5;</code>
     * @return The timestamp.
     */
     Timestamp getTimestamp();

    /**
     *<pre>
     * Источник сигнала
     *</pre>
     *
     * <code>.Mobile.Api.Contracts.Equipment.V1.LocationSignalSource signal_source = 6;</code>
     * @return The enum numeric value on the wire for signalSource.
     */
    int getSignalSourceValue();
    /**
     *<pre>
     * Источник сигнала
     *</pre>
     *
     * <code>.Mobile.Api.Contracts.Equipment.V1.LocationSignalSource signal_source = 6;</code>
     * @return The signalSource.
     */
    LocationSignalSource getSignalSource();
}
