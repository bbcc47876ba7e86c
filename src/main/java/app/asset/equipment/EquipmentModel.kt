/*
 * Holds model data for an equipment asset: an optional id and name, a required update date and an
 * optional image id. It has value equality and round-trips through a Parcel in the order id, name,
 * updatedOn, imageId.
 */
package app.asset.equipment

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Model information of an equipment asset.
 */
class EquipmentModel constructor(
    id: String?,
    name: String?,
    updatedOn: Date,
    val imageId: String?
) : VehicleModelBase(), Parcelable {

    /**
     * The constructor takes id, name and updatedOn as plain parameters, and these read-only
     * properties store them.
     */
    val id = id
    val name = name
    val updatedOn = updatedOn

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EquipmentModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (updatedOn != other.updatedOn) return false
        if (imageId != other.imageId) return false

        return true
    }

    override fun hashCode(): Int {
        // id is nullable, so the hash starts at 0 when it is null. updatedOn is the only field
        // hashed without a null check.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + updatedOn.hashCode()
        result = 31 * result + (imageId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EquipmentModel(id=$id, name=$name, updatedOn=$updatedOn, imageId=$imageId)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        writeString(name)
        writeSerializable(updatedOn)
        writeString(imageId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EquipmentModel> {

            // Reads in the order that writeToParcel writes. Unlike the three strings, updatedOn is
            // cast to a non-null Date.
            override fun createFromParcel(parcel: Parcel) = EquipmentModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date,
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<EquipmentModel>(size)
        }
    }
}
