/*
 * Holds one vehicle record: the base equipment fields passed up to BaseEquipmentData, plus vehicle
 * fields such as plate, odometer, driver, heading and drive state. equals and hashCode both cover
 * all 18 constructor values, so two instances are equal only when every value matches.
 * writeToParcel and VehicleCreator.createFromParcel must handle fields in the same order. Nullable
 * nested objects and course are preceded by an int presence flag, enums are written by name, and
 * dates are written as Serializable. CREATOR exposes the creator to Android's Parcelable
 * machinery.
 */
package no.lorlanor.admin.equipment

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import no.lorlanor.admin.location.VehicleLocation
import no.lorlanor.admin.model.VehicleModel
import no.lorlanor.admin.model.organization.Organization
import no.lorlanor.admin.model.unit.VehicleUnit
import no.lorlanor.admin.vehicle.model2.DriveState
import no.lorlanor.admin.vehicle.model2.Manufacturer
import no.lorlanor.admin.vehicle.model2.Odometer
import no.lorlanor.admin.vehicle.model2.OwnerType

/**
 * id, updatedOn, commercialClass, driverName, driveState and notes are non-null, and
 * createFromParcel reads them with !! or a non-null cast, so a parcel without them throws.
 */
class VehicleData(
    val id: String,
    val alias: String?,
    val organization: Organization?,
    val location: VehicleLocation?,
    val unit: VehicleUnit?,
    val model: VehicleModel?,
    val updatedOn: Date,
    val manufacturer: Manufacturer?,
    val licensePlate: String?,
    val commercialClass: OwnerType,
    val registeredAt: Date?,
    val odometer: Odometer?,
    val driverName: String,
    val course: Float?,
    val driveState: DriveState,
    val co2Emissions: String?,
    val vehicleColor: String?,
    val notes: String
) : BaseEquipmentData(id, alias, organization, location, unit, model, updatedOn) {

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another VehicleData can be equal; after that, fields are compared in constructor
        // order and the first difference returns false.
        if (other !is VehicleData) return false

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
        // course is a nullable Float, so != uses Float.equals: NaN equals NaN, but 0.0f and -0.0f
        // count as different.
        if (course != other.course) return false
        if (driveState != other.driveState) return false
        if (co2Emissions != other.co2Emissions) return false
        if (vehicleColor != other.vehicleColor) return false
        if (notes != other.notes) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with null counting as 0; e.g.
        // if id hashes to 1 and alias is null, result is 31 after the next line.
        var result = id.hashCode()
        result = 31 * result + (alias?.hashCode() ?: 0)
        result = 31 * result + (organization?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (unit?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + updatedOn.hashCode()

        result = 31 * result + (manufacturer?.hashCode() ?: 0)
        result = 31 * result + (licensePlate?.hashCode() ?: 0)
        // Enum hash codes come from object identity, so this total can change between process
        // runs.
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
        // Lists every field in constructor order, and nested objects print through their own
        // toString.
        return "VehicleData(" +
                "id=$id, " +
                "alias=$alias, " +
                "organization=$organization, " +
                "location=$location, " +
                "unit=$unit, " +
                "model=$model, " +
                "updatedOn=$updatedOn, " +

                "manufacturer=$manufacturer, " +
                "licensePlate=$licensePlate, " +
                "commercialClass=$commercialClass, " +
                "registeredAt=$registeredAt, " +
                "odometer=$odometer, " +
                "driverName=$driverName, " +
                "course=$course, " +
                "driveState=$driveState, " +
                "co2Emissions=$co2Emissions, " +
                "vehicleColor=$vehicleColor, " +
                "notes=$notes" +
                ")"
    }

    /**
     * The write order here is the contract that createFromParcel reads back, so any added or
     * reordered field must change both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // writeString accepts null, so nullable strings need no presence flag.
        parcel.writeString(alias)
        // Nullable values are preceded by a presence flag (1 = present, 0 = null).
        organization?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }
        location?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }
        unit?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }
        model?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }
        // Dates are written with Java serialization, which readSerializable restores as Date.
        parcel.writeSerializable(updatedOn)

        manufacturer?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(licensePlate)
        // Enums are stored by name, and the reader's valueOf throws IllegalArgumentException if
        // that name no longer exists.
        parcel.writeString(commercialClass.name)
        // writeSerializable also writes null, so registeredAt needs no flag.
        parcel.writeSerializable(registeredAt)
        odometer?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(driverName)
        // writeFloat cannot express null, so course gets the 1/0 flag before the float.
        course?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(driveState.name)
        parcel.writeString(co2Emissions)
        parcel.writeString(vehicleColor)
        parcel.writeString(notes)
    }

    class VehicleCreator : Parcelable.Creator<VehicleData> {

        /**
         * Reads in the same order as writeToParcel; e.g. a null organization was written as 0, so
         * the reader gets 0, skips createFromParcel and goes on to the location flag.
         */
        override fun createFromParcel(parcel: Parcel): VehicleData {
            return VehicleData(
                id = parcel.readString()!!,
                alias = parcel.readString(),
                organization = if (parcel.readInt() != 0) Organization.CREATOR.createFromParcel(parcel) else null,
                location = if (parcel.readInt() != 0) VehicleLocation.CREATOR.createFromParcel(parcel) else null,
                unit = if (parcel.readInt() != 0) VehicleUnit.CREATOR.createFromParcel(parcel) else null,
                model = if (parcel.readInt() != 0) VehicleModel.CREATOR.createFromParcel(parcel) else null,
                updatedOn = parcel.readSerializable() as Date,

                manufacturer = if (parcel.readInt() != 0) Manufacturer.CREATOR.createFromParcel(parcel) else null,
                licensePlate = parcel.readString(),
                commercialClass = OwnerType.valueOf(parcel.readString()!!),
                registeredAt = parcel.readSerializable() as Date?,
                odometer = if (parcel.readInt() != 0) Odometer.CREATOR.createFromParcel(parcel) else null,
                driverName = parcel.readString()!!,
                course = if (parcel.readInt() != 0) parcel.readFloat() else null,
                driveState = DriveState.valueOf(parcel.readString()!!),
                co2Emissions = parcel.readString(),
                vehicleColor = parcel.readString(),
                notes = parcel.readString()!!
            )
        }

        /**
         * Lets the framework allocate typed arrays for parcelled lists of VehicleData.
         */
        override fun newArray(size: Int): Array<VehicleData?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleData> = VehicleCreator()
    }
}
