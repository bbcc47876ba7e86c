/*
 * Records one input's operating state, its timestamp and its input type, and parcels them. Both
 * enums travel by constant name and the Date travels by Java serialization. The CREATOR reads the
 * three values in the same order they are written.
 */
package equipment.status

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Data class representing the operating state of a specific input on equipment.
 */
data class InputOperatingState(
    val operatingState: OperatingState,
    val timestamp: Date,
    val type: InputType
) : Parcelable {

    /** Whether the input is currently operating. */
    fun isOperating(): Boolean = operatingState == OperatingState.OPERATING

    override fun describeContents(): Int = 0

    /** Write input state parcelable. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The reader uses valueOf, which throws IllegalArgumentException if the stored name no
        // longer matches a constant, such as after a rename.
        parcel.writeString(operatingState.name)
        // The Date is written as a Serializable, and the reader casts it back with as Date.
        parcel.writeSerializable(timestamp)
        parcel.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<InputOperatingState> {
        override fun createFromParcel(parcel: Parcel): InputOperatingState {
            return InputOperatingState(
                operatingState = OperatingState.valueOf(parcel.readString()!!),
                timestamp = parcel.readSerializable() as Date,
                type = InputType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<InputOperatingState?> {
            return arrayOfNulls(size)
        }
    }
}
