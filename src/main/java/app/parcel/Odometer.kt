/*
 * Lets an odometer reading, an integer value with an optional timestamp, travel in a Parcel.
 * writeToParcel writes value and then timestamp, and the private constructor reads them in the
 * same order.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Odometer(
    val value: Int,
    private val timestamp: Date?)
    : Parcelable {
    private constructor(source: Parcel) : this(
        source.readInt(),
        source.readSerializable() as Date?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(value)
        writeSerializable(timestamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Odometer> = object : Parcelable.Creator<Odometer> {
            override fun createFromParcel(source: Parcel): Odometer = Odometer(source)
            override fun newArray(size: Int): Array<Odometer?> = arrayOfNulls(size)
        }
    }
}
