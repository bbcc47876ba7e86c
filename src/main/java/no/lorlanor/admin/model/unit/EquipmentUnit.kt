/*
 * Represents an equipment unit, optionally linked to a RelayUnit, and makes it Parcelable.
 * writeToParcel writes id, serial number and the UnitType parcelable, then for status and relay a
 * 1/0 presence marker followed by the value; EquipmentUnitCreator reads in the same order. Status
 * travels as its enum name and is restored with valueOf, while the relay is read back through
 * RelayUnit.CREATOR.
 */
package no.lorlanor.admin.model.unit

import android.os.Parcel
import android.os.Parcelable
import app.asset.state.UnitType
import no.lorlanor.admin.model.status.UnitStatus

data class EquipmentUnit(
    override val id: String?,
    override val serialNumber: String?,
    override val type: UnitType,
    override val status: UnitStatus?,
    val relayUnit: RelayUnit?
): BaseUnit(id, serialNumber, type, status) {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(serialNumber)
        dest.writeParcelable(type, flags)
        status?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)
        relayUnit?.let {
            dest.writeInt(1)
            // The relay is written inline with no class name, so the reader must call
            // RelayUnit.CREATOR directly instead of readParcelable.
            it.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
    }

    class EquipmentUnitCreator : Parcelable.Creator<EquipmentUnit> {
        override fun createFromParcel(`in`: Parcel): EquipmentUnit {
            return EquipmentUnit(
                id = `in`.readString(),
                serialNumber = `in`.readString(),
                type = `in`.readParcelable<UnitType>(EquipmentUnit::class.java.classLoader)!!,
                status = if (`in`.readInt() != 0) UnitStatus.valueOf(`in`.readString()!!) else null,
                relayUnit = if (`in`.readInt() != 0) RelayUnit.CREATOR.createFromParcel(`in`) else null
            )
        }

        override fun newArray(size: Int): Array<EquipmentUnit?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EquipmentUnit> = EquipmentUnitCreator()
    }
}
