package Mobile.Api.Contracts.Equipment.V1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.FloatValue;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Int32Value;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Location extends
        GeneratedMessageLite<Location, Location.Builder> implements
        // @@protoc_insertion_point(message_implements:Mobile.Api.Contracts.Equipment.V1.Location)
        LocationOrBuilder {
    private Location() {
    }

    /**
     *
     *<pre>
     * Широта
     *</pre>
     *
     * <code>float latitude = 1;</code>
     */
    @Override
    public float getLatitude() {
        return latitude_;
    }

    /**
     *
     *<pre>
     * Широта
     *</pre>
     *
     * <code>float latitude = 1;</code>
     */
    private void setLatitude(float value) {
        latitude_ = value;
    }

    /**
     *
     *<pre>
     * Широта
     *</pre>
     *
     * <code>float latitude = 1;</code>
     */
    private void clearLatitude() {
        latitude_ = 0F;
    }

    /**
     *
     *<pre>
     * Долгота
     *</pre>
     *
     * <code>float longitude = 2;</code>
     */
    @Override
    public float getLongitude() {
        return longitude_;
    }

    /**
     *
     *<pre>
     * Долгота
     *</pre>
     *
     * <code>float longitude = 2;</code>
     */
    private void setLongitude(float value) {
        longitude_ = value;
    }

    /**
     *
     *<pre>
     * Долгота
     *</pre>
     *
     * <code>float longitude = 2;</code>
     */
    private void clearLongitude() {
        longitude_ = 0F;
    }

    /**
     * <code>.google.protobuf.FloatValue speed_meter_per_second = 3;</code>
     *
     * @return Whether the speedMeterPerSecond field is set.
     */
    @Override
    public boolean hasSpeedMeterPerSecond() {
        return speedMeterPerSecond_ != null;
    }
    /**
     * <code>.google.protobuf.FloatValue speed_meter_per_second = 3;</code>
     *
     * @return The speedMeterPerSecond.
     */
    @Override
    @SuppressWarnings("deprecation")
    public FloatValue getSpeedMeterPerSecond() {
        return speedMeterPerSecond_ == null ? FloatValue.getDefaultInstance() : speedMeterPerSecond_;
    }
    /**
     * <code>.google.protobuf.FloatValue speed_meter_per_second = 3;</code>
     */
    private void setSpeedMeterPerSecond(FloatValue value) {
        value.getClass();
        speedMeterPerSecond_ = value;
    }
    /**
     * <code>.google.protobuf.FloatValue speed_meter_per_second = 3;</code>
     */
    private void mergeSpeedMeterPerSecond(FloatValue value) {
        value.getClass();
        if (speedMeterPerSecond_ != null &&
                speedMeterPerSecond_ != FloatValue.getDefaultInstance()) {
            speedMeterPerSecond_ =
                    FloatValue.newBuilder(speedMeterPerSecond_).mergeFrom(value).buildPartial();
        } else {
            speedMeterPerSecond_ = value;
        }
    }

    private void clearSpeedMeterPerSecond() { speedMeterPerSecond_ = null;}

    /**
     *
     *<pre>
     * Курс
     *</pre>
     *
     * <code>.google.protobuf.Int32Value course = 4;</code>
     */
    @Override
    public boolean hasCourse() { return course_ != null; }
    /**
     *
     *<pre>
     * Курс
     *</pre>
     *
     * <code>.google.protobuf.Int32Value course = 4;</code>
     */
    @Override
    @SuppressWarnings("deprecation")
    public Int32Value getCourse() { return course_ == null ? Int32Value.getDefaultInstance() : course_;}
    /**
     *
     *<pre>
     * Курс
     *</pre>
     *
     * <code>.google.protobuf.Int32Value course = 4;</code>
     */
    private void setCourse(Int32Value value) {
        value.getClass();
        course_ = value;
    }
    /**
     *
     *<pre>
     * Курс
     *</pre>
     *
     * <code>.google.protobuf.Int32Value course = 4;</code>
     */
    private void mergeCourse(Int32Value value) {
        value.getClass();
        if (course_ != null &&
                course_ != Int32Value.getDefaultInstance()) {
            course_ =
                    Int32Value.newBuilder(course_).mergeFrom(value).buildPartial();
        } else {
            course_ = value;
        }
    }
    /** <code>.google.protobuf.Int32Value course = 4;</code> */
    private void clearCourse() { course_ = null;}

    /**
     * <code>.google.protobuf.Timestamp timestamp = 5;</code>
     *
     * @return Whether the timestamp field is set.
     */
    @Override
    public boolean hasTimestamp() {
        return timestamp_ != null;
    }
    /**
     * <code>.google.protobuf.Timestamp timestamp = 5;</code>
     *
     * @return The timestamp.
     */
    @Override
    @SuppressWarnings("deprecation")
    public Timestamp getTimestamp() {
        return timestamp_ == null ? Timestamp.getDefaultInstance() : timestamp_;
    }
    /**
     * <code>.google.protobuf.Timestamp timestamp = 5;</code>
     */
    private void setTimestamp(Timestamp value) {
        value.getClass();
        timestamp_ = value;
    }
    /**
     * <code>.google.protobuf.Timestamp timestamp = 5;</code>
     */
    private void mergeTimestamp(Timestamp value) {
        value.getClass();
        if (timestamp_ != null &&
                timestamp_ != Timestamp.getDefaultInstance()) {
            timestamp_ =
                    Timestamp.newBuilder(timestamp_).mergeFrom(value).buildPartial();
        } else {
            timestamp_ = value;
        }
    }
    /**
     * <code>.google.protobuf.Timestamp timestamp = 5;</code>
     */
    private void clearTimestamp() {  timestamp_ = null;}

    /**
     *
     *<pre>
     * Источник сигнала
     *</pre>
     *
     * <code>.Mobile.Api.Contracts.Equipment.V1.LocationSignalSource signal_source = 6;</code>
     * @return The enum numeric value on the wire for signalSource.
     */
    @Override
    public int getSignalSourceValue() {
        return signalSource_;
    }
    /**
     *
     *<pre>
     * Источник сигнала
     *</pre>
     *
     * <code>.Mobile.Api.Contracts.Equipment.V1.LocationSignalSource signal_source = 6;</code>
     * @return The signalSource.
     */
    @Override
    public LocationSignalSource getSignalSource() {
        LocationSignalSource result = LocationSignalSource.forNumber(signalSource_);
        return result == null ? LocationSignalSource.UNRECOGNIZED : result;
    }
    /**
     *
     *<pre>
     * Источник сигнала
     *</pre>
     *
     * <code>.Mobile.Api.Contracts.Equipment.V1.LocationSignalSource signal_source = 6;</code>
     * @param value The enum numeric value on the wire for signalSource to set.
     */
    private void setSignalSourceValue(int value) {
        signalSource_ = value;
    }
    /**
     *
     *<pre>
     * Источник сигнала
     *</pre>
     *
     * <code>.Mobile.Api.Contracts.Equipment.V1.LocationSignalSource signal_source = 6;</code>
     * @param value The signalSource to set.
     */
    private void setSignalSource(LocationSignalSource value) {
        signalSource_ = value.getNumber();
    }
    /**
     *
     *<pre>
     * Источник сигнала
     *</pre>
     *
     * <code>.Mobile.Api.Contracts.Equipment.V1.LocationSignalSource signal_source = 6;</code>
     */
    private void clearSignalSource() {
        signalSource_ = 0;
    }

    public static Location parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Location parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Location parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Location parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Location parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Location parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Location parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Location parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Location parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Location parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Location parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static Location parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Location prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code Mobile.Api.Contracts.Equipment.V1.Location}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Location, Builder> implements
            // @@protoc_insertion_point(builder_implements:Mobile.Api.Contracts.Equipment.V1.Location)
            LocationOrBuilder {
        // Construct using Mobile.Api.Contracts.Equipment.V1.Location.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>float latitude = 1;</code>
         *
         * @return The latitude.
         */
        @Override
        public float getLatitude() {
            return instance.getLatitude();
        }
        /**
         * <code>float latitude = 1;</code>
         */
        public Builder setLatitude(float value) {
            copyOnWrite();
            instance.setLatitude(value);
            return this;
        }
        /**
         *
         *<pre>
         * Широта
         *</pre>
         *
         * <code>float latitude = 1;</code>
         */
        public Builder clearLatitude() {
            copyOnWrite();
            instance.clearLatitude();
            return this;
        }


        /**
         * <code>float longitude = 2;</code>
         *
         * @return The longitude.
         */
        @Override
        public float getLongitude() {
            return instance.getLongitude();
        }
        /**
         *<pre>
         * Долгота
         *</pre>
         *
         * <code>float longitude = 2;</code>
         */

        public Builder setLongitude(float value) {
            copyOnWrite();
            instance.setLongitude(value);
            return this;
        }
        /**
         *<pre>
         * Долгота
         *</pre>
         *
         * <code>float longitude = 2;</code>
         */
        public Builder clearLongitude() {
            copyOnWrite();
            instance.clearLongitude();
            return this;
        }



        /**
         * <code>.google.protobuf.FloatValue speed_meter_per_second = 3;</code>
         */
        @Override
        public boolean hasSpeedMeterPerSecond() {
            return instance.hasSpeedMeterPerSecond();
        }
        /**
         * <code>.google.protobuf.FloatValue speed_meter_per_second = 3;</code>
         */
        @Override
        public FloatValue getSpeedMeterPerSecond() {
            return instance.getSpeedMeterPerSecond();
        }
        /**
         * <code>.google.protobuf.FloatValue speed_meter_per_second = 3;</code>
         */
        public Builder setSpeedMeterPerSecond(FloatValue value) {
            copyOnWrite();
            instance.setSpeedMeterPerSecond(value);
            return this;
        }
        /**
         * <code>.google.protobuf.FloatValue speed_meter_per_second = 3;</code>
         */
        public Builder setSpeedMeterPerSecond(
                FloatValue.Builder builderForValue) {
            copyOnWrite();
            instance.setSpeedMeterPerSecond(builderForValue.build());
            return this;
        }
        /**
         * <code>.google.protobuf.FloatValue speed_meter_per_second = 3;</code>
         */
        public Builder mergeSpeedMeterPerSecond(FloatValue value) {
            copyOnWrite();
            instance.mergeSpeedMeterPerSecond(value);
            return this;
        }
        /**
         * <code>.google.protobuf.FloatValue speed_meter_per_second = 3;</code>
         */
        public Builder clearSpeedMeterPerSecond() {
            copyOnWrite();
            instance.clearSpeedMeterPerSecond();
            return this;
        }

        /**
         *<pre>
         * Курс
         *</pre>
         *
         * <code>.google.protobuf.Int32Value course = 4;</code>
         */
        @Override
        public boolean hasCourse() { return instance.hasCourse();}
        /**
         *<pre>
         * Курс
         *</pre>
         *
         * <code>.google.protobuf.Int32Value course = 4;</code>
         */
        @Override
        public Int32Value getCourse() { return instance.getCourse();}
        /**
         *<pre>
         * Курс
         *</pre>
         *
         * <code>.google.protobuf.Int32Value course = 4;</code>
         */
        public Builder setCourse(Int32Value value) {
            copyOnWrite();
            instance.setCourse(value);
            return this;
        }
        /**
         *<pre>
         * Курс
         *</pre>
         *
         * <code>.google.protobuf.Int32Value course = 4;</code>
         */
        public Builder setCourse(
                Int32Value.Builder builderForValue) {
            copyOnWrite();
            instance.setCourse(builderForValue.build());
            return this;
        }
        /**
         *<pre>
         * Курс
         *</pre>
         *
         * <code>.google.protobuf.Int32Value course = 4;</code>
         */
        public Builder mergeCourse(Int32Value value) {
            copyOnWrite();
            instance.mergeCourse(value);
            return this;
        }
        /**
         *<pre>
         * Курс
         *</pre>
         *
         * <code>.google.protobuf.Int32Value course = 4;</code>
         */
        public Builder clearCourse() {
            copyOnWrite();
            instance.clearCourse();
            return this;
        }

        /**
         * <code>.google.protobuf.Timestamp timestamp = 5;</code>
         */
        @Override
        public boolean hasTimestamp() {
            return instance.hasTimestamp();
        }
        /**
         * <code>.google.protobuf.Timestamp timestamp = 5;</code>
         */
        @Override
        public Timestamp getTimestamp() {
            return instance.getTimestamp();
        }
        /**
         * <code>.google.protobuf.Timestamp timestamp = 5;</code>
         */
        public Builder setTimestamp(Timestamp value) {
            copyOnWrite();
            instance.setTimestamp(value);
            return this;
        }
        /**
         * <code>.google.protobuf.Timestamp timestamp = 5;</code>
         */
        public Builder setTimestamp(
                Timestamp.Builder builderForValue) {
            copyOnWrite();
            instance.setTimestamp(builderForValue.build());
            return this;
        }
        /**
         * <code>.google.protobuf.Timestamp timestamp = 5;</code>
         */
        public Builder mergeTimestamp(Timestamp value) {
            copyOnWrite();
            instance.mergeTimestamp(value);
            return this;
        }
        /**
         * <code>.google.protobuf.Timestamp timestamp = 5;</code>
         */
        public Builder clearTimestamp() {
            copyOnWrite();
            instance.clearTimestamp();
            return this;
        }

        /**
         *
         *<pre>
         * Источник сигнала
         *</pre>
         *
         * <code>.Mobile.Api.Contracts.Equipment.V1.LocationSignalSource signal_source = 6;</code>
         *
         * @return The signalSource.
         */
        @Override
        public LocationSignalSource getSignalSource() { return instance.getSignalSource(); }

        @Override
        public int getSignalSourceValue() { return instance.getSignalSourceValue();}

        /**
         *
         *<pre>
         * Источник сигнала
         *</pre>
         *
         * <code>.Mobile.Api.Contracts.Equipment.V1.LocationSignalSource signal_source = 6;</code>
         *
         * @param value The enum numeric value on the wire for signalSource to set.
         * @return This builder for chaining.
         */
        public Builder setSignalSourceValue(int value) {
            copyOnWrite();
            instance.setSignalSourceValue(value);
            return this;
        }
        /**
         *
         *<pre>
         * Источник сигнала
         *</pre>
         *
         * <code>.Mobile.Api.Contracts.Equipment.V1.LocationSignalSource signal_source = 6;</code>
         *
         * @param value The signalSource to set.
         * @return This builder for chaining.
         */
        public Builder setSignalSource(LocationSignalSource value) {
            copyOnWrite();
            instance.setSignalSource(value);
            return this;
        }
        /**
         *
         *<pre>
         * Источник сигнала
         *</pre>
         *
         * <code>.Mobile.Api.Contracts.Equipment.V1.LocationSignalSource signal_source = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSignalSource() {
            copyOnWrite();
            instance.clearSignalSource();
            return this;
        }


        // @@protoc_insertion_point(builder_scope:Mobile.Api.Contracts.Equipment.V1.Location)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Location();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "latitude_",
                        "longitude_",
                        "speedMeterPerSecond_",
                        "course_",
                        "timestamp_",
                        "signalSource_",
                };
                String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0001\u0002\u0001"+
                                "\u0003\t\u0004\t\u0005\t\u0006\f";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<Location> parser = PARSER;
                if (parser == null) {
                    synchronized (Location.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<Location>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private float latitude_;
    private float longitude_;
    private FloatValue speedMeterPerSecond_;
    private Int32Value course_;
    private Timestamp timestamp_;
    private int signalSource_;
    public static Location getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static Parser<Location> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    private static volatile com.google.protobuf.Parser<Location> PARSER;
    private static final Location DEFAULT_INSTANCE;

    public static final int LATITUDE_FIELD_NUMBER = 1;
    public static final int LONGITUDE_FIELD_NUMBER = 2;
    public static final int SPEED_METER_PER_SECOND_FIELD_NUMBER = 3;
    public static final int COURSE_FIELD_NUMBER = 4;
    public static final int TIMESTAMP_FIELD_NUMBER = 5;
    public static final int SIGNAL_SOURCE_FIELD_NUMBER = 6;

    static {
        DEFAULT_INSTANCE = new Location();
        GeneratedMessageLite.registerDefaultInstance(
                Location.class, DEFAULT_INSTANCE);
    }
}
