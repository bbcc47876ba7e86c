/*
 * Describes an equipment model with an optional image id and writes it to a Parcel, which CREATOR
 * reads back field by field in the same order.
 */
package no.lorlanor.admin.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class EquipmentModel(
        override val id: String?,
        override val name: String?,
        override val updatedOn: Date,
        val imageId: String?
) : ModelBase(id, name, updatedOn) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeSerializable(updatedOn)
        // Null ids, names and image ids pass through writeString and come back as null from
        // readString, so no presence flag is needed.
        parcel.writeString(imageId)
    }

    companion object CREATOR : Parcelable.Creator<EquipmentModel> {
        override fun createFromParcel(parcel: Parcel): EquipmentModel =
                EquipmentModel(parcel.readString(),
                        parcel.readString(),
                        parcel.readSerializable() as Date,
                        parcel.readString())

        override fun newArray(size: Int): Array<EquipmentModel?> = arrayOfNulls(size)
    }
}
