/*
 * Groups a vehicle's locations into a path that can be deduplicated by timestamp, sorted by time
 * and passed through a Parcel. withSortedUniqueLocations replaces the mutable locations list on
 * this instance and returns it. The parcel holds the vehicle id, a count and each location in
 * turn, and PathCreator reads the count to rebuild that many through VehicleLocation.CREATOR.
 */
package no.lorlanor.admin.model.path

import android.os.Parcel
import android.os.Parcelable
import no.lorlanor.admin.ui.dashboard.singleton.VehicleLocation

data class Path(
    val vehicleId: String,
    var locations: List<VehicleLocation> = listOf()
): Parcelable {

    fun withSortedUniqueLocations(locations: List<VehicleLocation>): Path {
        // Add only on unique timestamps
        val timestamps = mutableSetOf<Long?>()
        // Set.add returns false for a timestamp already seen, so only the first location per
        // timestamp is kept; for example times 5, 3, 5 keep the first two.
        val uniqueLocations = locations
            .filter { location ->
                timestamps.add(location.timestamp.time)
            }

        // Sort on timestamp and update the list of locations
        this.locations = uniqueLocations.sortedWith(LocationComparator())

        return this
    }

    fun hasSingleLocation(): Boolean = (locations.size == 1)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(vehicleId)
        dest.writeInt(locations.size)
        locations.forEach {
            it.writeToParcel(dest, 0)
        }
    }

    class PathCreator : Parcelable.Creator<Path> {
        override fun createFromParcel(source: Parcel) = Path(
            vehicleId = source.readString()!!,
            locations = List(source.readInt()) {
                VehicleLocation.CREATOR.createFromParcel(source)
            }
        )

        override fun newArray(size: Int): Array<Path?> = arrayOfNulls(size)
    }

    class LocationComparator: Comparator<VehicleLocation?> {
        override fun compare(o1: VehicleLocation?, o2: VehicleLocation?): Int {
            return compareValues(o1?.timestamp, o2?.timestamp)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Path> = PathCreator()
    }
}
