/*
 * Describes one vehicle in a fleet as a set of read-only properties. The fields shared with other
 * fleet items go to the FleetItem superclass, and the vehicle-only fields such as plate, odometer,
 * driver and drive state live here. typeCode maps deactivation, a missing location, ownership and
 * drive state onto a VehicleStatus code. writeToParcel and CREATOR are a pair that must handle
 * fields in exactly the same order, with an int flag before each nullable nested object or float.
 * equals and hashCode cover all eighteen constructor fields, so two assets are equal only when
 * every field matches.
 */
package app.asset

import android.os.Parcel
import android.os.Parcelable
import app.asset.equipment.Organization
import app.asset.equipment.VehicleLocation
import app.asset.equipment.VehicleModel
import app.asset.equipment.VehicleUnit
import app.parcel.Manufacturer
import app.parcel.Odometer
import app.asset.state.DriveState
import app.asset.state.OwnershipType
import app.asset.state.UnitStatus
import java.util.Date

/**
 * A model for a Vehicle asset.
 */
class VehicleAsset(
    val id: String,
    val alias: String?,
    override val organization: Organization?,
    override val location: VehicleLocation?,
    override val unit: VehicleUnit?,
    val model: VehicleModel?,
    override val updatedOn: Date,
    // fields available for this asset type only:
    val manufacturer: Manufacturer?,
    val licensePlate: String?,
    val commercialClass: OwnershipType,
    val registeredAt: Date?,
    val odometer: Odometer?,
    val driverName: String,
    val course: Float?,
    val driveState: DriveState,
    val co2Emissions: String?,
    val vehicleColor: String?,
    val notes: String
) : FleetItem(id, alias, organization, location, unit, model, updatedOn), Parcelable {

    /**
     * The checks run in a fixed order, so deactivation wins over everything: a deactivated unit
     * that is moving still yields INACTIVE_VEHICLE. A null unit never counts as deactivated. With
     * no location, only ownership decides: PRIVATE gives VEHICLE_PRIVATE and any other value gives
     * VEHICLE_NO_LOCATION, whatever the drive state. With a location, PARKED and IDLING get their
     * own codes, and every other drive state falls through to VEHICLE_MOVING.
     */
    override val typeCode: Int get() {
        return if (unit?.status == UnitStatus.DEACTIVATED)
            VehicleStatus.INACTIVE_VEHICLE.code
        else if (location == null)
            if (commercialClass == OwnershipType.PRIVATE)
                VehicleStatus.VEHICLE_PRIVATE.code
            else
                VehicleStatus.VEHICLE_NO_LOCATION.code
        else
            if (driveState == DriveState.PARKED)
                VehicleStatus.VEHICLE_PARKED.code
            else if (driveState == DriveState.IDLING)
                VehicleStatus.VEHICLE_IDLING.code
            else
                VehicleStatus.VEHICLE_MOVING.code
    }

    /**
     * Uses the same test as the first branch of typeCode, so the two always agree on whether the
     * unit is deactivated.
     */
    override val isDeactivated
        get() = unit?.status == UnitStatus.DEACTIVATED

    // Key built from the content fields; the position itself is not part of it
    override val contentKey
        get() = "$alias$manufacturer$model$driverName$commercialClass${location?.addressLine1}" +
                "${location?.addressLine2}$unit$driveState"

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    /**
     * Writes the fields in constructor order, and CREATOR.createFromParcel reads them back by
     * position. Adding, removing or reordering a write here must be mirrored there, or every later
     * read picks up the wrong bytes. Plain strings go through writeString, which also accepts
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        writeString(alias)
        // The flag 1 tells the reader that a nested object follows. The flag 0 means null, and
        // nothing else is written for this field.
        if (organization != null) {
            writeInt(1)
            organization.writeToParcel(parcel, 0)
        } else {
            writeInt(0)
        }
        if (location != null) {
            writeInt(1)
            location.writeToParcel(parcel, 0)
        } else {
            writeInt(0)
        }
        if (unit != null) {
            writeInt(1)
            unit.writeToParcel(parcel, 0)
        } else {
            writeInt(0)
        }
        if (model != null) {
            writeInt(1)
            model.writeToParcel(parcel, 0)
        } else {
            writeInt(0)
        }
        // updatedOn is non-null and is read back with a non-null Date cast. registeredAt uses the
        // same call, but it may be null and is read back as Date?.
        writeSerializable(updatedOn)
        if (manufacturer != null) {
            writeInt(1)
            manufacturer.writeToParcel(parcel, 0)
        } else {
            writeInt(0)
        }
        writeString(licensePlate)
        // Enums are stored by name and restored with valueOf, so renaming a constant makes a
        // parcel holding the old name throw on reading.
        writeString(commercialClass.name)
        writeSerializable(registeredAt)
        if (odometer != null) {
            writeInt(1)
            odometer.writeToParcel(parcel, 0)
        } else {
            writeInt(0)
        }
        writeString(driverName)
        // course is a nullable Float and writeFloat cannot carry null, so it gets its own presence
        // flag.
        if (course != null) {
            writeInt(1)
            writeFloat(course)
        } else {
            writeInt(0)
        }
        writeString(driveState.name)
        writeString(co2Emissions)
        writeString(vehicleColor)
        writeString(notes)
    }

    /**
     * Compares every constructor field, with nested objects compared through their own equals. Two
     * assets with the same id but a different updatedOn or location are therefore unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleAsset) return false

        if (id != other.id) return false
        if (alias != other.alias) return false
        if (organization != other.organization) return false
        if (location != other.location) return false
        if (unit != other.unit) return false
        if (model != other.model) return false
        if (updatedOn != other.updatedOn) return false
        if (manufacturer != other.manufacturer) return false
        if (licensePlate != other.licensePlate) return false
        if (commercialClass != other.commercialClass) return false
        if (registeredAt != other.registeredAt) return false
        if (odometer != other.odometer) return false
        if (driverName != other.driverName) return false
        if (course != other.course) return false
        if (driveState != other.driveState) return false
        if (co2Emissions != other.co2Emissions) return false
        if (vehicleColor != other.vehicleColor) return false
        if (notes != other.notes) return false

        return true
    }

    /**
     * Combines the same fields that equals compares, so equal assets always get equal hashes. Each
     * step multiplies the running result by 31 and adds the next field's hash, using 0 for a null
     * field. For example, with a null alias the second step gives 31 * id.hashCode() + 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (alias?.hashCode() ?: 0)
        result = 31 * result + (organization?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (unit?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + updatedOn.hashCode()
        result = 31 * result + (manufacturer?.hashCode() ?: 0)
        result = 31 * result + (licensePlate?.hashCode() ?: 0)
        result = 31 * result + commercialClass.hashCode()
        result = 31 * result + (registeredAt?.hashCode() ?: 0)
        result = 31 * result + (odometer?.hashCode() ?: 0)
        result = 31 * result + driverName.hashCode()
        result = 31 * result + (course?.hashCode() ?: 0)
        result = 31 * result + driveState.hashCode()
        result = 31 * result + (co2Emissions?.hashCode() ?: 0)
        result = 31 * result + (vehicleColor?.hashCode() ?: 0)
        result = 31 * result + notes.hashCode()
        return result
    }

    override fun toString(): String {
        return "VehicleAsset(id=$id, alias=$alias, organization=$organization, location=$location, " +
                "unit=$unit, model=$model, updatedOn=$updatedOn, manufacturer=$manufacturer, licensePlate=$licensePlate, " +
                "commercialClass=$commercialClass, registeredAt=$registeredAt, odometer=$odometer, driverName=$driverName, " +
                "course=$course, driveState=$driveState, co2Emissions=$co2Emissions, vehicleColor=$vehicleColor, " +
                "notes=$notes)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VehicleAsset> {
            // Kotlin evaluates the arguments left to right, so the reads follow the write order of
            // writeToParcel. Each readInt() != 0 consumes a presence flag before deciding whether
            // to read the nested value. The !! on id, driverName, notes and the enum names holds
            // because those were written from non-null fields; a parcel not produced by
            // writeToParcel can make them throw.
            override fun createFromParcel(parcel: Parcel) = VehicleAsset(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() != 0) Organization.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) VehicleLocation.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) VehicleUnit.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) VehicleModel.CREATOR.createFromParcel(parcel) else null,
                parcel.readSerializable() as Date,
                if (parcel.readInt() != 0) Manufacturer.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                OwnershipType.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() != 0) Odometer.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                DriveState.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )

            // Parcel uses this to build typed arrays, and every slot starts as null.
            override fun newArray(size: Int) = arrayOfNulls<VehicleAsset>(size)
        }
    }
}
