/*
 * Models one recorded trip for list display and for passing between Android components as a
 * Parcel. writeToParcel and TripCreator form a matched pair: each nullable number is preceded by
 * an int presence flag, enums travel by name, and nested StartFinish and VehicleTrip values go
 * through their own parcel code. Any field change must therefore be mirrored on both sides. The
 * DiffUtil callback lets a RecyclerView adapter tell moved items (same id) from edited ones
 * (changed key).
 */
package no.lorlanor.admin.trips.model

import androidx.recyclerview.widget.DiffUtil
import no.lorlanor.admin.model.status.TripType as TripCommercialClass
import no.lorlanor.admin.utils.DateUtils2

/**
 * notes is private, yet it still goes into the parcel, equals and key.
 */
data class Trip(val id: String, val vehicle: VehicleTrip?, val driverName: String?, val start: StartFinish, val finish: StartFinish, val distance: Long?, val purpose: String?, val tripCommercialClass: TripCommercialClass, private val notes: String?, val duration: Long?, val tripType: no.lorlanor.admin.trips.model.TripType) : android.os.Parcelable {

    companion object {
        val diffCallback: DiffUtil.ItemCallback<Trip> = object :
            DiffUtil.ItemCallback<Trip>() {
            // Compares contents through the concatenated key, while areItemsTheSame compares identity through id
            // only.
            override fun areContentsTheSame(
                oldItem: Trip,
                newItem: Trip
            ): Boolean = oldItem.key == newItem.key

            override fun areItemsTheSame(
                oldItem: Trip,
                newItem: Trip
            ): Boolean = oldItem.id == newItem.id
        }

        @JvmField
        val CREATOR: android.os.Parcelable.Creator<Trip> =
            TripCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(id)
        // A presence flag of 1 means a VehicleTrip follows; 0 means nothing follows, and the
        // reader leaves vehicle null.
        if (vehicle != null) {
            parcel.writeInt(1)
            vehicle.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(driverName)
        start.writeToParcel(parcel, 0)
        finish.writeToParcel(parcel, 0)
        if (distance != null) {
            parcel.writeInt(1)
            parcel.writeLong(distance)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(purpose)
        // Enums are stored by name, and the reader's valueOf throws IllegalArgumentException if
        // the name no longer matches a constant.
        parcel.writeString(tripCommercialClass.name)
        parcel.writeString(notes)
        if (duration != null) {
            parcel.writeInt(1)
            parcel.writeLong(duration)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(tripType.name)
    }

    class TripCreator : android.os.Parcelable.Creator<Trip> {
        override fun createFromParcel(parcel: android.os.Parcel): Trip {
            // id is always written as a non-null string, so this assertion holds for parcels
            // produced by writeToParcel.
            val id = parcel.readString()!!
            var vehicle: VehicleTrip? = null
            if (parcel.readInt() != 0) {
                vehicle =
                    VehicleTrip.CREATOR.createFromParcel(parcel)
            }
            val driverName = parcel.readString()
            val start =
                StartFinish.CREATOR.createFromParcel(parcel)
            val finish =
                StartFinish.CREATOR.createFromParcel(parcel)
            var distance: Long? = null
            // For example, a distance of 1200 is written as int 1 followed by long 1200, while int
            // 0 alone leaves distance null.
            if (parcel.readInt() != 0) {
                distance = parcel.readLong()
            }
            val purpose = parcel.readString()
            val tripCommercialClass =
                TripCommercialClass.valueOf(parcel.readString()!!)
            val notes = parcel.readString()
            var duration: Long? = null
            if (parcel.readInt() != 0) {
                duration = parcel.readLong()
            }
            val tripType = no.lorlanor.admin.trips.model.TripType.valueOf(parcel.readString()!!)
            return Trip(
                id,
                vehicle,
                driverName,
                start,
                finish,
                distance,
                purpose,
                tripCommercialClass,
                notes,
                duration,
                tripType
            )
        }

        override fun newArray(size: Int): Array<Trip?> = arrayOfNulls(size)
    }

    /**
     * Only the start location's locatedAt is checked against DateUtils2's bounds for today; the
     * finish time is ignored.
     */
    fun isWithinPeriod(): Boolean {
        val dateFormats = DateUtils2
        val startDate = dateFormats.startOfToday
        val endDate = dateFormats.endOfToday
        return start.location.locatedAt.after(startDate) && start.location.locatedAt.before(endDate)
    }

    // Concatenation of the trip's fields, used to compare list item contents
    val key: String
        get() {
            // id and tripType are left out, and nullable fields appear as the text null, so two
            // trips that differ only in tripType count as having the same contents.
            return "$driverName$vehicle$start$finish$distance$purpose$tripCommercialClass$notes$duration"
        }
}
