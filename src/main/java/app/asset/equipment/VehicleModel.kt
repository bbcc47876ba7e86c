/*
 * Holds a vehicle model's id, name, update date and year, and copies them through a Parcel in that
 * order; the constructor must read them in the same order writeToParcel writes them.
 */
package app.asset.equipment

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class VehicleModel(
    val id: String?,
    val name: String?,
    val updatedOn: Date,
    val year: Int
) : VehicleModelBase() {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // The date is stored as a Java Serializable, and the reader casts it back to Date.
        parcel.writeSerializable(updatedOn)
        // The year is always written as a plain int, so it needs no null flag.
        parcel.writeInt(year)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleModel> {
        override fun createFromParcel(parcel: Parcel): VehicleModel {
            return VehicleModel(parcel)
        }

        override fun newArray(size: Int): Array<VehicleModel?> {
            return arrayOfNulls(size)
        }
    }
}
