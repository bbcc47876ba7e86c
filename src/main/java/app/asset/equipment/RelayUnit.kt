/*
 * Describes the relay unit that an EquipmentUnit can carry, and writes it to or reads it from a
 * Parcel in the fixed order id, serial number, type, then the optional status.
 */
package app.asset.equipment

import android.os.Parcel
import android.os.Parcelable
import app.asset.state.UnitStatus
import app.asset.state.UnitType

data class RelayUnit(
    val id: String?,
    val serialNumber: String?,
    val type: UnitType,
    val status: UnitStatus?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        UnitType.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) UnitStatus.valueOf(parcel.readString()!!) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(serialNumber)
        type.writeToParcel(parcel, 0)
        // Status is prefixed by 1 when present or 0 when null; the reader then calls
        // UnitStatus.valueOf, which throws on a name it does not know.
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RelayUnit> {
        override fun createFromParcel(parcel: Parcel): RelayUnit =
            RelayUnit(parcel)

        override fun newArray(size: Int): Array<RelayUnit?> =
            arrayOfNulls(size)
    }
}
