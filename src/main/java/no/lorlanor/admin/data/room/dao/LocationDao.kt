/*
 * Stores VehicleLocationEntity rows through abstract queries and two concrete batch routines built
 * only on them. replaceLocations splits a batch between the two insert paths. applyLocationChanges
 * first prunes old rows, then routes each FlaggedLocation by its matched flag and checks it
 * against the position stored for its vehicle.
 */
package no.lorlanor.admin.data.room.dao

import com.google.android.gms.maps.model.LatLng
import io.reactivex.Single
import no.lorlanor.admin.repository.FlaggedLocation
import no.lorlanor.admin.data.room.entity2.VehicleLocationEntity
import no.lorlanor.admin.extensions.dateSecondsAgo
import java.util.Date

abstract class LocationDao {

    abstract fun insertLocation(vehicleLocation: VehicleLocationEntity): Long

    abstract fun insertLocations(vehicleLocation: List<VehicleLocationEntity>): List<Long>

    abstract fun getLocationLatLng(vehicleId: String): LatLng?

    abstract fun insertIgnoredLocation(vehicleLocation: VehicleLocationEntity): Long

    abstract fun insertIgnoredLocations(vehicleLocation: List<VehicleLocationEntity>): List<Long>

    abstract fun deleteLocations(vehicleId: String)

    abstract fun deleteLocationsBefore(startedTime: Date)

    /**
     * The default timestamp is a new Date, created at each call that omits the argument.
     */
    abstract fun clearVehicleAddress(vehicleId: String, timestamp: Date = Date())

    abstract fun getVehicleTimestamp(vehicleId: String): Single<Date>

    abstract fun observeLocationsSince(updatedDate: Date, vehicleId: String): Single<List<VehicleLocationEntity>>

    abstract fun observeLocations(): Single<List<VehicleLocationEntity>>

    /**
     * forceInsertLocations go through insertLocations, then ignoreInsertLocations through
     * insertIgnoredLocations. The delete step runs only when deleteExisting is true.
     */
    open fun replaceLocations(
        forceInsertLocations: List<VehicleLocationEntity>,
        ignoreInsertLocations: List<VehicleLocationEntity>,
        vehicleId: String,
        deleteExisting: Boolean
    ) {
        insertLocations(forceInsertLocations)
        insertIgnoredLocations(ignoreInsertLocations)
        if (deleteExisting) deleteLocations(vehicleId)
    }

    open fun applyLocationChanges(locations: List<FlaggedLocation>) {
        // Rows older than the cutoff from dateSecondsAgo(120) are deleted before any new location
        // is written.
        deleteLocationsBefore(dateSecondsAgo(120))
        locations.forEach {
            if (it.matched) insertLocation(it.location) else insertIgnoredLocation(it.location)
            refreshLocation(it.location)
        }
    }

    private fun refreshLocation(location: VehicleLocationEntity) {
        // When the LatLng read for the vehicle differs from this location's LatLng, including when
        // the read returns null, the vehicle's address is cleared with the current time as its
        // timestamp.
        if (getLocationLatLng(location.vehicleId) != location.latLng) {
            clearVehicleAddress(location.vehicleId)
        }
        deleteLocations(location.id)
    }
}
