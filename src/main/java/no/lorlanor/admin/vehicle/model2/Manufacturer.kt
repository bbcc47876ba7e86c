/*
 * A manufacturer record that Android can pass between components by writing it into a Parcel and
 * rebuilding it through CREATOR.
 */
package no.lorlanor.admin.vehicle.model2

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Manufacturer(val id: String?, val name: String, val updatedOn: Date): Parcelable {

    override fun describeContents() = 0

    /**
     * Writes id, then name, then updatedOn; createFromParcel must read them in the same order, and
     * it asserts that name is non-null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeSerializable(updatedOn)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Manufacturer> {
            override fun createFromParcel(parcel: Parcel) = Manufacturer(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readSerializable() as Date)

            override fun newArray(size: Int) = arrayOfNulls<Manufacturer>(size)
        }
    }
}
