package Mobile.Api.Contracts.Equipment.V1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Represents the operating state of an input.
 */
public final class InputOperatingState extends GeneratedMessageLite<InputOperatingState, InputOperatingState.Builder> implements
        InputOperatingStateOrBuilder {
    private static final InputOperatingState DEFAULT_INSTANCE;
    public static final int INPUT_TYPE_FIELD_NUMBER = 1;
    private int inputType_;
    private static volatile Parser<InputOperatingState> PARSER;
    public static final int RECEIVED_AT_FIELD_NUMBER = 3;
    private Timestamp receivedAt_;
    public static final int STATE_FIELD_NUMBER = 2;
    private int state_;

    private InputOperatingState() {
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new InputOperatingState();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"inputType_", "state_", "receivedAt_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\f\u0002\f\u0003\t", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<InputOperatingState> parser = PARSER;
                if (parser == null) {
                    synchronized (InputOperatingState.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // Mobile.Api.Contracts.Equipment.V1.InputOperatingStateOrBuilder
    public int getInputTypeValue() {
        return this.inputType_;
    }

    @Override // Mobile.Api.Contracts.Equipment.V1.InputOperatingStateOrBuilder
    public InputType getInputType() {
        InputType result = InputType.forNumber(this.inputType_);
        return result == null ? InputType.UNRECOGNIZED : result;
    }

    private void setInputTypeValue(int value) {
        this.inputType_ = value;
    }

    private void setInputType(InputType value) {
        this.inputType_ = value.getNumber();
    }

    private void clearInputType() {
        this.inputType_ = 0;
    }

    @Override // Mobile.Api.Contracts.Equipment.V1.InputOperatingStateOrBuilder
    public int getStateValue() {
        return this.state_;
    }

    @Override // Mobile.Api.Contracts.Equipment.V1.InputOperatingStateOrBuilder
    public OperatingState getState() {
        OperatingState result = OperatingState.forNumber(this.state_);
        return result == null ? OperatingState.UNRECOGNIZED : result;
    }

    private void setStateValue(int value) {
        this.state_ = value;
    }

    private void setState(OperatingState value) {
        this.state_ = value.getNumber();
    }

    private void clearState() {
        this.state_ = 0;
    }

    @Override // Mobile.Api.Contracts.Equipment.V1.InputOperatingStateOrBuilder
    public boolean hasReceivedAt() {
        return this.receivedAt_ != null;
    }

    @Override // Mobile.Api.Contracts.Equipment.V1.InputOperatingStateOrBuilder
    public Timestamp getReceivedAt() {
        Timestamp timestamp = this.receivedAt_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    private void setReceivedAt(Timestamp value) {
        value.getClass();
        this.receivedAt_ = value;
    }

    private void mergeReceivedAt(Timestamp value) {
        value.getClass();
        Timestamp timestamp = this.receivedAt_;
        if (timestamp == null || timestamp == Timestamp.getDefaultInstance()) {
            this.receivedAt_ = value;
        } else {
            this.receivedAt_ = Timestamp.newBuilder(this.receivedAt_).mergeFrom(value).buildPartial();
        }
    }

    private void clearReceivedAt() {
        this.receivedAt_ = null;
    }

    public static InputOperatingState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<InputOperatingState> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static InputOperatingState parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static InputOperatingState parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static InputOperatingState parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static InputOperatingState parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static InputOperatingState parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static InputOperatingState parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static InputOperatingState parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static InputOperatingState parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static InputOperatingState parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static InputOperatingState parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static InputOperatingState parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static InputOperatingState parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(InputOperatingState prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<InputOperatingState, Builder> implements
            InputOperatingStateOrBuilder {
        private Builder() {
            super(InputOperatingState.DEFAULT_INSTANCE);
        }

        @Override // Mobile.Api.Contracts.Equipment.V1.InputOperatingStateOrBuilder
        public int getInputTypeValue() {
            return ((InputOperatingState) this.instance).getInputTypeValue();
        }

        public Builder setInputTypeValue(int value) {
            copyOnWrite();
            ((InputOperatingState) this.instance).setInputTypeValue(value);
            return this;
        }

        @Override // Mobile.Api.Contracts.Equipment.V1.InputOperatingStateOrBuilder
        public InputType getInputType() {
            return ((InputOperatingState) this.instance).getInputType();
        }

        public Builder setInputType(InputType value) {
            copyOnWrite();
            ((InputOperatingState) this.instance).setInputType(value);
            return this;
        }

        public Builder clearInputType() {
            copyOnWrite();
            ((InputOperatingState) this.instance).clearInputType();
            return this;
        }

        @Override // Mobile.Api.Contracts.Equipment.V1.InputOperatingStateOrBuilder
        public int getStateValue() {
            return ((InputOperatingState) this.instance).getStateValue();
        }

        public Builder setStateValue(int value) {
            copyOnWrite();
            ((InputOperatingState) this.instance).setStateValue(value);
            return this;
        }

        @Override // Mobile.Api.Contracts.Equipment.V1.InputOperatingStateOrBuilder
        public OperatingState getState() {
            return ((InputOperatingState) this.instance).getState();
        }

        public Builder setState(OperatingState value) {
            copyOnWrite();
            ((InputOperatingState) this.instance).setState(value);
            return this;
        }

        public Builder clearState() {
            copyOnWrite();
            ((InputOperatingState) this.instance).clearState();
            return this;
        }

        @Override // Mobile.Api.Contracts.Equipment.V1.InputOperatingStateOrBuilder
        public boolean hasReceivedAt() {
            return ((InputOperatingState) this.instance).hasReceivedAt();
        }

        @Override // Mobile.Api.Contracts.Equipment.V1.InputOperatingStateOrBuilder
        public Timestamp getReceivedAt() {
            return ((InputOperatingState) this.instance).getReceivedAt();
        }

        public Builder setReceivedAt(Timestamp value) {
            copyOnWrite();
            ((InputOperatingState) this.instance).setReceivedAt(value);
            return this;
        }

        public Builder setReceivedAt(Timestamp.Builder builderForValue) {
            copyOnWrite();
            ((InputOperatingState) this.instance).setReceivedAt(builderForValue.build());
            return this;
        }

        public Builder mergeReceivedAt(Timestamp value) {
            copyOnWrite();
            ((InputOperatingState) this.instance).mergeReceivedAt(value);
            return this;
        }

        public Builder clearReceivedAt() {
            copyOnWrite();
            ((InputOperatingState) this.instance).clearReceivedAt();
            return this;
        }
    }

    static {
        InputOperatingState defaultInstance = new InputOperatingState();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(InputOperatingState.class, defaultInstance);
    }
}
