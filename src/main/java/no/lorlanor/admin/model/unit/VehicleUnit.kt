/*
 * Describes a vehicle unit with a required health value and makes it Parcelable. The parcel holds
 * id, serial number, the UnitType parcelable, the health enum name, then a 1/0 marker followed by
 * the status name when status is set. VehicleUnitCreator reads those values in the same order and
 * turns both names back into enums with valueOf.
 */
package no.lorlanor.admin.model.unit

import android.os.Parcel
import android.os.Parcelable
import app.asset.state.UnitType
import no.lorlanor.admin.model.status.UnitHealth
import no.lorlanor.admin.model.status.UnitStatus

data class VehicleUnit(
    override val id: String?,
    override val serialNumber: String?,
    override val type: UnitType,
    val health: UnitHealth,
    override val status: UnitStatus?
) : BaseUnit(id, serialNumber, type, status) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(serialNumber)
        dest.writeParcelable(type, flags)
        // Health is non-null, so it is written without a presence marker and read back with
        // readString()!!.
        dest.writeString(health.name)
        status?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)
    }

    class VehicleUnitCreator : Parcelable.Creator<VehicleUnit> {
        override fun createFromParcel(`in`: Parcel): VehicleUnit {
            return VehicleUnit(
                id = `in`.readString(),
                serialNumber = `in`.readString(),
                type = `in`.readParcelable<UnitType>(VehicleUnit::class.java.classLoader)!!,
                health = UnitHealth.valueOf(`in`.readString()!!),
                status = if (`in`.readInt() != 0) UnitStatus.valueOf(`in`.readString()!!) else null
            )
        }

        override fun newArray(size: Int): Array<VehicleUnit?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleUnit> = VehicleUnitCreator()
    }
}
