/*
 * Parcelable value holding a vehicle's timestamp, position, speed and accuracy, so it can pass
 * through an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order: Date, LatLng, speed, accuracy.
 */
package no.lorlanor.admin.ui.dashboard.singleton

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import java.util.Date

class VehicleLocation(val timestamp: Date, val location: LatLng, val speed: Double, val accuracy: Float) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(timestamp)
        // LatLng writes its own fields here. createFromParcel reads them back with LatLng.CREATOR
        // at the same point in the stream.
        location.writeToParcel(parcel, 0)
        parcel.writeDouble(speed)
        parcel.writeFloat(accuracy)
    }

    companion object CREATOR : Parcelable.Creator<VehicleLocation> {
        override fun createFromParcel(parcel: Parcel): VehicleLocation {
            // The cast fails if the stream is not at the Date that writeToParcel put first.
            val timestamp = parcel.readSerializable() as Date
            val location = LatLng.CREATOR.createFromParcel(parcel)
            val speed = parcel.readDouble()
            val accuracy = parcel.readFloat()
            return VehicleLocation(timestamp, location, speed, accuracy)
        }

        override fun newArray(size: Int): Array<VehicleLocation?> {
            return arrayOfNulls(size)
        }
    }
}
