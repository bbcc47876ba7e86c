/*
 * Holds a vehicle unit's id, serial number, type, required health and optional status, and copies
 * them through a Parcel. writeToParcel and the Parcel constructor share one fixed field order, and
 * the reader depends on it because the parcel stores no field names.
 */
package app.asset.equipment

import android.os.Parcel
import android.os.Parcelable
import app.asset.state.UnitHealth
import app.asset.state.UnitStatus
import app.asset.state.UnitType

data class VehicleUnit(
    val id: String?,
    override val serialNumber: String?,
    override val type: UnitType,
    val health: UnitHealth,
    val status: UnitStatus?
) : UnitBase() {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        UnitType.CREATOR.createFromParcel(parcel),
        UnitHealth.valueOf(parcel.readString()!!),
        if (parcel.readInt() != 0) UnitStatus.valueOf(parcel.readString()!!) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(serialNumber)
        type.writeToParcel(parcel, 0)
        // Health is required, so it is written as its bare enum name with no presence flag; status
        // may be null, so it gets a 1 or 0 flag before its name.
        parcel.writeString(health.name)
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VehicleUnit> {
        override fun createFromParcel(parcel: Parcel): VehicleUnit =
            VehicleUnit(parcel)

        override fun newArray(size: Int): Array<VehicleUnit?> =
            arrayOfNulls(size)
    }
}
