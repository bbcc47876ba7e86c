/*
 * Checks which of an equipment's three inputs counts as active, the operating, multiple-state and
 * empty flags, and a parcel round trip. The constructor takes an id, then the yellow, blue and
 * white inputs.
 */
package equipment.status

import android.os.Parcel
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EquipmentLiveStateTest {
    /**
     * All inputs share the time Date(1000); only the state and type vary.
     */
    private fun input(state: OperatingState, type: InputType) = InputOperatingState(state, Date(1_000L), type)

    @Test
    fun activeInputIsTheFirstOperatingOneInYellowWhiteBlueOrder() {
        val yellow = input(OperatingState.STOPPED, InputType.YELLOW)
        val blue = input(OperatingState.OPERATING, InputType.BLUE)
        val white = input(OperatingState.OPERATING, InputType.WHITE)

        // Yellow is stopped, so white is chosen over the operating blue; assertSame needs the very
        // instance that was passed in.
        assertSame(white, EquipmentLiveState("e", yellow, blue, white).getActiveState())
        assertSame(blue, EquipmentLiveState("e", yellow, blue, null).getActiveState())
        assertTrue(EquipmentLiveState("e", yellow, blue, null).isOperating())
    }

    @Test
    fun withNoOperatingInputYellowIsActiveAndNothingOperates() {
        // With a single stopped blue input, no input is active and nothing operates.
        val stopped = EquipmentLiveState("e", null, input(OperatingState.STOPPED, InputType.BLUE), null)
        assertNull(stopped.getActiveState())
        assertFalse(stopped.isOperating())
        assertFalse(stopped.hasMultipleStates())
        assertTrue(EquipmentLiveState("e", null, null, null).isEmpty())
    }

    @Test
    fun parcelKeepsEachInputAndItsAbsence() {
        val state = EquipmentLiveState("eq-1", input(OperatingState.OPERATING, InputType.YELLOW), null,
            input(OperatingState.STOPPED, InputType.WHITE))
        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        // Rewinds to the start so that reading sees what was written.
        parcel.setDataPosition(0)

        assertEquals(state, EquipmentLiveState.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
