/*
 * Builds an EquipmentLiveState from a response listing operating states per input, turning each
 * contract enum into the same-named enum of equipment.status. toEquipmentStates sorts entries by
 * input type into three slots, and toInputState builds each slot with toOperatingMode and
 * toInputKind.
 */
package no.lorlanor.admin.di.singletons

import Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponse
import Mobile.Api.Contracts.Equipment.V1.InputOperatingState
import Mobile.Api.Contracts.Equipment.V1.InputType
import Mobile.Api.Contracts.Equipment.V1.OperatingState
import equipment.status.EquipmentLiveState
import equipment.status.InputOperatingState as InputOperatingState2
import equipment.status.InputType as InputType2
import equipment.status.OperatingState as OperatingState2
import java.util.Date

class OperatingStateMapper {
    /**
     * Keeps only the whole seconds of receivedAt, as milliseconds for Date.
     */
    private fun toInputState(state: InputOperatingState): InputOperatingState2 {
        return InputOperatingState2(
            operatingState =  toOperatingMode(state.state),
            timestamp = Date(state.receivedAt.seconds * 1000),
            type = toInputKind(state.inputType)
        )
    }

    /**
     * Both when expressions here have no else branch, so a new contract enum constant stops
     * compilation until it is mapped.
     */
    private fun toInputKind(type: InputType): InputType2 {
        return when(type) {
            InputType.UNSPECIFIED -> InputType2.UNSPECIFIED
            InputType.YELLOW -> InputType2.YELLOW
            InputType.WHITE -> InputType2.WHITE
            InputType.BLUE -> InputType2.BLUE
            InputType.UNRECOGNIZED -> InputType2.UNRECOGNIZED
        }
    }

    private fun toOperatingMode(state: OperatingState): OperatingState2 {
        return when(state) {
            OperatingState.OPERATING_STATE_UNSPECIFIED -> OperatingState2.UNSPECIFIED
            OperatingState.OPERATING_STATE_OPERATING -> OperatingState2.OPERATING
            OperatingState.OPERATING_STATE_STOPPED -> OperatingState2.STOPPED
            OperatingState.UNRECOGNIZED -> OperatingState2.UNRECOGNIZED
        }
    }

    /**
     * Later entries of one input type overwrite earlier ones, so the last YELLOW entry wins;
     * inputs missing from the list stay null in the result.
     */
    fun toEquipmentStates(response: GetInputsOperatingStateResponse): EquipmentLiveState {
        var blue: InputOperatingState2? = null
        var yellow: InputOperatingState2? = null
        var white: InputOperatingState2? = null
        // forEach returns Unit, so let only orders the construction after the loop has filled the
        // three slots.
        return response.inputOperatingStatesList.forEach { state ->
            when (state.inputType) {
                InputType.YELLOW -> yellow = toInputState(state)
                InputType.WHITE -> white = toInputState(state)
                InputType.BLUE -> blue = toInputState(state)
                // Unspecified, unrecognized and null input types are dropped and fill no slot.
                InputType.UNSPECIFIED -> {}
                InputType.UNRECOGNIZED -> {}
                null -> {}
            }
        }.let {
            EquipmentLiveState(
                equipmentId = response.equipmentId,
                yellow = yellow,
                blue = blue,
                white = white,
            )
        }
    }
}
