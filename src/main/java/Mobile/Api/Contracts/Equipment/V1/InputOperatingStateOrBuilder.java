/*
 * Read accessors shared by an input's state message and its builder.
 */
package Mobile.Api.Contracts.Equipment.V1;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

public interface InputOperatingStateOrBuilder extends MessageLiteOrBuilder {
    InputType getInputType();

    int getInputTypeValue();

    Timestamp getReceivedAt();

    OperatingState getState();

    int getStateValue();

    /**
     * When false, getReceivedAt returns the default Timestamp rather than null.
     */
    boolean hasReceivedAt();
}
