/*
 * Syncs VehicleEntity rows and their single stored location through abstract queries and two
 * concrete routines. updateVehicles deletes removed vehicles and carries over stored address lines
 * for added vehicles whose position has not changed. It then hands each vehicle to
 * updateVehicleState, which updates or inserts the vehicle and then upserts or clears its
 * location.
 */
package no.lorlanor.admin.data.room.dao

import com.google.android.gms.maps.model.LatLng
import io.reactivex.Flowable
import io.reactivex.Single
import no.lorlanor.admin.repository.ItemChanges
import no.lorlanor.admin.data.room.entity2.VehicleAddressTuple
import no.lorlanor.admin.data.room.entity2.VehicleEntity
import no.lorlanor.admin.data.room.entity2.VehicleLocationEntity
import no.lorlanor.admin.c.a.mapper.VehicleWithLocation

abstract class VehicleDao {

    abstract fun observeVehicles(): Single<List<VehicleEntity>>

    abstract fun insertVehicle(vehicle: VehicleEntity)

    /**
     * Removals run before additions. Stored address lines are copied only when at least one of
     * them is non-null, the incoming item has a location, and that location's LatLng equals the
     * one stored for location.vehicleId. A vehicle without a location keeps the address lines it
     * arrived with.
     */
    open fun updateVehicles(addRemoveWrapper: ItemChanges<VehicleWithLocation, VehicleEntity>) {
        addRemoveWrapper.itemsToRemove.forEach { deleteVehicle(it) }
        addRemoveWrapper.itemsToAdd.forEach {
            val vehicle = it.vehicleEntity
            val addressInfo = getVehicleAddress(vehicle.id)
            if (addressInfo != null && (addressInfo.addressLine1 != null || addressInfo.addressLine2 != null)) {
                val location = it.location
                if (location != null) {
                    val latLng = getVehicleLatLng(location.vehicleId)
                    // keep the stored address only while the position is unchanged
                    if (location.latLng == latLng) {
                        vehicle.addressLine1 = addressInfo.addressLine1
                        vehicle.addressLine2 = addressInfo.addressLine2
                    }
                }
            }
            updateVehicleState(vehicle, it.location)
        }
    }

    open fun updateVehicleState(vehicle: VehicleEntity, location: VehicleLocationEntity?) {
        // An update count of 0 means the vehicle row is absent, so the vehicle is inserted; this
        // happens before the location write.
        if (updateVehicle(vehicle) == 0) insertVehicle(vehicle)
        // A null location clears the vehicle's stored location rather than leaving the old one in
        // place.
        if (location != null) upsertLocation(location)
        else clearVehicleLocation(vehicle.id)
    }

    abstract fun deleteVehicle(vehicle: VehicleEntity)

    abstract fun updateVehicle(vehicle: VehicleEntity): Int

    abstract fun upsertLocation(vehicleLocation: VehicleLocationEntity)

    abstract fun clearVehicleLocation(vehicleId: String)

    abstract fun getVehicleAddress(vehicleId: String): VehicleAddressTuple?

    abstract fun observeVehicleAddress(vehicleId: String): Single<VehicleAddressTuple>

    abstract fun getVehicleLatLng(vehicleId: String): LatLng?

    abstract fun observeVehicleList(): Flowable<List<VehicleEntity>>

    abstract fun getVehicleIds(limit: Int, offset: Int): Single<List<String>>

    abstract fun countVehicles(request: String, whereInClauses: String, unsentChangeSetClause: String): Single<Int>
}
