/*
 * Read accessors shared by the response message and its builder: an equipment id plus an ordered
 * list of input states.
 */
package Mobile.Api.Contracts.Equipment.V1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface GetInputsOperatingStateResponseOrBuilder extends MessageLiteOrBuilder {
    String getEquipmentId();

    ByteString getEquipmentIdBytes();

    InputOperatingState getInputOperatingStates(int i);

    int getInputOperatingStatesCount();

    List<InputOperatingState> getInputOperatingStatesList();
}
