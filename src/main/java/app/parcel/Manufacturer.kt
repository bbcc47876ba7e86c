/*
 * Lets a Manufacturer record travel between Android components in a Parcel. writeToParcel writes
 * id, name and updatedOn in that order, and the private constructor reads them back in the same
 * order, so the two must change together.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Manufacturer(
    private var id: String?,
    val name: String,
    private var updatedOn: Date)
    : Parcelable {
    private constructor(source: Parcel) : this(
        source.readString(),
        source.readString()!!,
        source.readSerializable() as Date
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeSerializable(updatedOn)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Manufacturer> = object : Parcelable.Creator<Manufacturer> {
            override fun createFromParcel(source: Parcel): Manufacturer = Manufacturer(source)
            override fun newArray(size: Int): Array<Manufacturer?> = arrayOfNulls(size)
        }
    }
}
