package Mobile.Api.Contracts.Equipment.V1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Represents the response containing the operating state of a set of inputs for a specified equipment identifier.
 */
public final class GetInputsOperatingStateResponse extends
        GeneratedMessageLite<GetInputsOperatingStateResponse, GetInputsOperatingStateResponse.Builder> implements
        GetInputsOperatingStateResponseOrBuilder {
    private static final GetInputsOperatingStateResponse DEFAULT_INSTANCE;
    public static final int EQUIPMENT_ID_FIELD_NUMBER = 1;
    private String equipmentId_ = "";
    public static final int INPUT_OPERATING_STATES_FIELD_NUMBER = 2;
    private Internal.ProtobufList<InputOperatingState> inputOperatingStates_ = emptyProtobufList();
    private static volatile Parser<GetInputsOperatingStateResponse> PARSER;

    private GetInputsOperatingStateResponse() {
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GetInputsOperatingStateResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"equipmentId_", "inputOperatingStates_", InputOperatingState.class};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001Ȉ\u0002\u001b", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetInputsOperatingStateResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (GetInputsOperatingStateResponse.class) {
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

    @Override // Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponseOrBuilder
    public String getEquipmentId() {
        return this.equipmentId_;
    }

    @Override // Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponseOrBuilder
    public ByteString getEquipmentIdBytes() {
        return ByteString.copyFromUtf8(this.equipmentId_);
    }

    private void setEquipmentId(String equipmentId) {
        equipmentId.getClass();
        this.equipmentId_ = equipmentId;
    }

    private void clearEquipmentId() {
        this.equipmentId_ = getDefaultInstance().getEquipmentId();
    }

    private void setEquipmentIdBytes(ByteString equipmentId) {
        checkByteStringIsUtf8(equipmentId);
        this.equipmentId_ = equipmentId.toStringUtf8();
    }

    @Override // Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponseOrBuilder
    public List<InputOperatingState> getInputOperatingStatesList() {
        return this.inputOperatingStates_;
    }

    public List<? extends InputOperatingStateOrBuilder> getInputOperatingStatesOrBuilderList() {
        return this.inputOperatingStates_;
    }

    @Override // Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponseOrBuilder
    public int getInputOperatingStatesCount() {
        return this.inputOperatingStates_.size();
    }

    @Override // Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponseOrBuilder
    public InputOperatingState getInputOperatingStates(int index) {
        return this.inputOperatingStates_.get(index);
    }

    public InputOperatingStateOrBuilder getInputOperatingStatesOrBuilder(int index) {
        return this.inputOperatingStates_.get(index);
    }

    private void ensureInputOperatingStatesIsMutable() {
        Internal.ProtobufList<InputOperatingState> protobufList = this.inputOperatingStates_;
        if (!protobufList.isModifiable()) {
            this.inputOperatingStates_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setInputOperatingStates(int index, InputOperatingState value) {
        value.getClass();
        ensureInputOperatingStatesIsMutable();
        this.inputOperatingStates_.set(index, value);
    }

    private void addInputOperatingStates(InputOperatingState value) {
        value.getClass();
        ensureInputOperatingStatesIsMutable();
        this.inputOperatingStates_.add(value);
    }

    private void addInputOperatingStates(int index, InputOperatingState value) {
        value.getClass();
        ensureInputOperatingStatesIsMutable();
        this.inputOperatingStates_.add(index, value);
    }

    private void addAllInputOperatingStates(Iterable<? extends InputOperatingState> values) {
        ensureInputOperatingStatesIsMutable();
        AbstractMessageLite.addAll(values, this.inputOperatingStates_);
    }

    private void clearInputOperatingStates() {
        this.inputOperatingStates_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeInputOperatingStates(int index) {
        ensureInputOperatingStatesIsMutable();
        this.inputOperatingStates_.remove(index);
    }

    public static GetInputsOperatingStateResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GetInputsOperatingStateResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static GetInputsOperatingStateResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetInputsOperatingStateResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetInputsOperatingStateResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetInputsOperatingStateResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetInputsOperatingStateResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetInputsOperatingStateResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetInputsOperatingStateResponse parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetInputsOperatingStateResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetInputsOperatingStateResponse parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GetInputsOperatingStateResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetInputsOperatingStateResponse parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetInputsOperatingStateResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GetInputsOperatingStateResponse prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GetInputsOperatingStateResponse, Builder> implements
            GetInputsOperatingStateResponseOrBuilder {
        private Builder() {
            super(GetInputsOperatingStateResponse.DEFAULT_INSTANCE);
        }

        @Override // Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponseOrBuilder
        public String getEquipmentId() {
            return ((GetInputsOperatingStateResponse) this.instance).getEquipmentId();
        }

        @Override // Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponseOrBuilder
        public ByteString getEquipmentIdBytes() {
            return ((GetInputsOperatingStateResponse) this.instance).getEquipmentIdBytes();
        }

        public Builder setEquipmentId(String value) {
            copyOnWrite();
            ((GetInputsOperatingStateResponse) this.instance).setEquipmentId(value);
            return this;
        }

        public Builder clearEquipmentId() {
            copyOnWrite();
            ((GetInputsOperatingStateResponse) this.instance).clearEquipmentId();
            return this;
        }

        public Builder setEquipmentIdBytes(ByteString value) {
            copyOnWrite();
            ((GetInputsOperatingStateResponse) this.instance).setEquipmentIdBytes(value);
            return this;
        }

        @Override // Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponseOrBuilder
        public List<InputOperatingState> getInputOperatingStatesList() {
            return Collections.unmodifiableList(((GetInputsOperatingStateResponse) this.instance).getInputOperatingStatesList());
        }

        @Override // Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponseOrBuilder
        public int getInputOperatingStatesCount() {
            return ((GetInputsOperatingStateResponse) this.instance).getInputOperatingStatesCount();
        }

        @Override // Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponseOrBuilder
        public InputOperatingState getInputOperatingStates(int index) {
            return ((GetInputsOperatingStateResponse) this.instance).getInputOperatingStates(index);
        }

        public Builder setInputOperatingStates(int index, InputOperatingState value) {
            copyOnWrite();
            ((GetInputsOperatingStateResponse) this.instance).setInputOperatingStates(index, value);
            return this;
        }

        public Builder setInputOperatingStates(int index, InputOperatingState.Builder builderForValue) {
            copyOnWrite();
            ((GetInputsOperatingStateResponse) this.instance).setInputOperatingStates(index, builderForValue.build());
            return this;
        }

        public Builder addInputOperatingStates(InputOperatingState value) {
            copyOnWrite();
            ((GetInputsOperatingStateResponse) this.instance).addInputOperatingStates(value);
            return this;
        }

        public Builder addInputOperatingStates(int index, InputOperatingState value) {
            copyOnWrite();
            ((GetInputsOperatingStateResponse) this.instance).addInputOperatingStates(index, value);
            return this;
        }

        public Builder addInputOperatingStates(InputOperatingState.Builder builderForValue) {
            copyOnWrite();
            ((GetInputsOperatingStateResponse) this.instance).addInputOperatingStates(builderForValue.build());
            return this;
        }

        public Builder addInputOperatingStates(int index, InputOperatingState.Builder builderForValue) {
            copyOnWrite();
            ((GetInputsOperatingStateResponse) this.instance).addInputOperatingStates(index, builderForValue.build());
            return this;
        }

        public Builder addAllInputOperatingStates(Iterable<? extends InputOperatingState> values) {
            copyOnWrite();
            ((GetInputsOperatingStateResponse) this.instance).addAllInputOperatingStates(values);
            return this;
        }

        public Builder clearInputOperatingStates() {
            copyOnWrite();
            ((GetInputsOperatingStateResponse) this.instance).clearInputOperatingStates();
            return this;
        }

        public Builder removeInputOperatingStates(int index) {
            copyOnWrite();
            ((GetInputsOperatingStateResponse) this.instance).removeInputOperatingStates(index);
            return this;
        }
    }

    static {
        GetInputsOperatingStateResponse defaultInstance = new GetInputsOperatingStateResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GetInputsOperatingStateResponse.class, defaultInstance);
    }
}
