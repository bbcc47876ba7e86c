/*
 * Describes one end of a trip: a location, an optional address and an optional odometer reading.
 * It flattens itself into an Android Parcel so StartFinishCreator can rebuild it, and the creator
 * must read the fields in exactly the order writeToParcel writes them.
 */
package no.lorlanor.admin.trips.model

import app.parcel.Odometer
import no.lorlanor.admin.session.location.LocationTrip

data class StartFinish(
    val location: LocationTrip,
    val address: String?,
    private val odometerReading: Odometer?
) : android.os.Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        location.writeToParcel(parcel, 0)
        parcel.writeString(address)
        // writeParcelable accepts null and records the concrete class, which readParcelable later
        // resolves with StartFinish's class loader.
        parcel.writeParcelable(odometerReading, flags)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<StartFinish> =
            StartFinishCreator()
    }

    class StartFinishCreator : android.os.Parcelable.Creator<StartFinish> {
        override fun createFromParcel(parcel: android.os.Parcel): StartFinish {
            val location = LocationTrip.CREATOR.createFromParcel(parcel)
            val address = parcel.readString()
            val odoReading = parcel.readParcelable<Odometer>(
                StartFinish::class.java.classLoader
            )
            return StartFinish(
                location,
                address,
                odoReading
            )
        }

        override fun newArray(size: Int): Array<StartFinish?> =
            arrayOfNulls(size)
    }
}
