/*
 * Describes a vehicle model with its year and writes it to a Parcel that CREATOR reads back in the
 * same order: id, name, date, year.
 */
package no.lorlanor.admin.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class VehicleModel(
        override val id: String?,
        override val name: String?,
        override val updatedOn: Date,
        val year: Int
) : ModelBase(id, name, updatedOn) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeSerializable(updatedOn)
        // year is a non-null Int, so it is written directly with no flag, and readInt must stay
        // last to match.
        parcel.writeInt(year)
    }

    companion object CREATOR : Parcelable.Creator<VehicleModel> {
        override fun createFromParcel(parcel: Parcel): VehicleModel =
                VehicleModel(parcel.readString(),
                        parcel.readString(),
                        parcel.readSerializable() as Date,
                        parcel.readInt())

        override fun newArray(size: Int): Array<VehicleModel?> = arrayOfNulls(size)
    }
}
