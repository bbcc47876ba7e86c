/*
 * Holds one equipment's live snapshot of up to three optional input states and moves it across
 * Android Parcels. getActiveState picks one input by a fixed priority, and isOperating builds on
 * that choice. The secondary constructor must read fields in exactly the order writeToParcel
 * writes them: the id, then a presence flag and a body for each of yellow, blue and white.
 */
package equipment.status

import android.os.Parcel
import android.os.Parcelable

data class EquipmentLiveState(
    val equipmentId: String,
    val yellow: InputOperatingState?,
    val blue: InputOperatingState?,
    val white: InputOperatingState?
) : Parcelable {

    /**
     * A flag of 0 means the input was null and no body follows; a null id throws
     * IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        equipmentId = requireNotNull(parcel.readString()) { "equipmentId must not be null" },
        yellow      = if (parcel.readInt() != 0) InputOperatingState.CREATOR.createFromParcel(parcel) else null,
        blue        = if (parcel.readInt() != 0) InputOperatingState.CREATOR.createFromParcel(parcel) else null,
        white       = if (parcel.readInt() != 0) InputOperatingState.CREATOR.createFromParcel(parcel) else null
    )

    /** Returns the first operating input (yellow, white, blue), otherwise the yellow one. */
    fun getActiveState(): InputOperatingState? = when {
        // Example: yellow STOPPED, white OPERATING and blue OPERATING return white, because white
        // is checked before blue.
        yellow?.operatingState == OperatingState.OPERATING -> yellow
        white?.operatingState == OperatingState.OPERATING  -> white
        blue?.operatingState == OperatingState.OPERATING   -> blue
        else -> yellow
    }

    /**
     * When no input is operating, the fallback is yellow, so this returns false; a null yellow
     * also gives false.
     */
    fun isOperating(): Boolean = getActiveState()?.isOperating() ?: false

    /**
     * Counts the inputs that are present, whatever their state, so two STOPPED inputs still return
     * true.
     */
    fun hasMultipleStates(): Boolean =
        listOfNotNull(yellow, blue, white).size > 1

    fun isEmpty(): Boolean = yellow == null && blue == null && white == null

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel order is yellow, blue, white, not the priority order, and it must match the
        // constructor's reads.
        parcel.writeString(equipmentId)
        // Write nullable parcelables: 1 if present, 0 if null
        if (yellow != null) { parcel.writeInt(1); yellow.writeToParcel(parcel, 0) } else parcel.writeInt(0)
        if (blue   != null) { parcel.writeInt(1); blue.writeToParcel(parcel, 0)   } else parcel.writeInt(0)
        if (white  != null) { parcel.writeInt(1); white.writeToParcel(parcel, 0)  } else parcel.writeInt(0)
    }

    /**
     * Android looks up the Parcelable factory through the static field named CREATOR, so this
     * companion keeps that name.
     */
    companion object CREATOR : Parcelable.Creator<EquipmentLiveState> {
        override fun createFromParcel(parcel: Parcel)        = EquipmentLiveState(parcel)
        override fun newArray(size: Int): Array<EquipmentLiveState?> = arrayOfNulls(size)
    }
}
