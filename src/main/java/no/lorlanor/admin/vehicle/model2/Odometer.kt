/*
 * An odometer value with the time of its reading, made Parcelable so Android can pass it between
 * components.
 */
package no.lorlanor.admin.vehicle.model2

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Odometer(val value: Int, val timestamp: Date): Parcelable {

    override fun describeContents() = 0

    /**
     * The Int is written first and the Date second as a Serializable, and createFromParcel reads
     * them back in that order.
     */
    override fun writeToParcel(out:Parcel, flags: Int) {
        out.writeInt(value)
        out.writeSerializable(timestamp)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Odometer> {
            override fun createFromParcel(parcel: Parcel) = Odometer(
                parcel.readInt(),
                parcel.readSerializable() as Date)

            override fun newArray(size: Int) = arrayOfNulls<Odometer>(size)
        }
    }
}
