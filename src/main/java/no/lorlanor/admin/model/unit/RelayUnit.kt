/*
 * Describes a relay unit and makes it Parcelable using the same layout as the first fields of
 * EquipmentUnit: id, serial number, the UnitType parcelable, then a 1/0 marker and the status enum
 * name when present. RelayUnitCreator reads these back in that order.
 */
package no.lorlanor.admin.model.unit

import android.os.Parcel
import android.os.Parcelable
import app.asset.state.UnitType
import no.lorlanor.admin.model.status.UnitStatus

data class RelayUnit(
    val id: String?,
    val serialNumber: String?,
    val type: UnitType,
    val status: UnitStatus?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(serialNumber)
        dest.writeParcelable(type, flags)
        status?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)
    }

    class RelayUnitCreator : Parcelable.Creator<RelayUnit> {
        override fun createFromParcel(`in`: Parcel): RelayUnit {
            // Status is rebuilt with valueOf, which needs the exact name written by writeToParcel
            // and throws on any other string.
            return RelayUnit(
                id = `in`.readString(),
                serialNumber = `in`.readString(),
                type = `in`.readParcelable<UnitType>(RelayUnit::class.java.classLoader)!!,
                status = if (`in`.readInt() != 0) UnitStatus.valueOf(`in`.readString()!!) else null
            )
        }

        override fun newArray(size: Int): Array<RelayUnit?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RelayUnit> = RelayUnitCreator()
    }
}
