/*
 * Holds an equipment unit's id, serial number, type, optional status and optional attached relay
 * unit, and copies them through an Android Parcel. The Parcel constructor must read fields in the
 * same order writeToParcel writes them, because the parcel stores no field names.
 */
package app.asset.equipment

import android.os.Parcel
import android.os.Parcelable
import app.asset.state.UnitStatus
import app.asset.state.UnitType

data class EquipmentUnit(
    val id: String?,
    override val serialNumber: String?,
    override val type: UnitType,
    val status: UnitStatus?,
    val relayUnit: RelayUnit?
) : UnitBase() {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        UnitType.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) UnitStatus.valueOf(parcel.readString()!!) else null,
        if (parcel.readInt() != 0) RelayUnit.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(serialNumber)
        type.writeToParcel(parcel, 0)
        // Each nullable value gets an int flag first, 1 when present and 0 when null, so the
        // reader knows whether a value follows; the status name is read back with valueOf, which
        // throws on an unknown name.
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        } else {
            parcel.writeInt(0)
        }
        if (relayUnit != null) {
            parcel.writeInt(1)
            relayUnit.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EquipmentUnit> {
        override fun createFromParcel(parcel: Parcel): EquipmentUnit =
            EquipmentUnit(parcel)

        override fun newArray(size: Int): Array<EquipmentUnit?> =
            arrayOfNulls(size)
    }
}
