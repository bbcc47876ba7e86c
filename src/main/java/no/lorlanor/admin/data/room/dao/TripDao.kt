/*
 * Declares abstract queries for TripEntity rows, plus two concrete batch routines that call only
 * deleteTripsForVehicle, insertTrip and deleteTrip.
 */
package no.lorlanor.admin.data.room.dao

import io.reactivex.Flowable
import io.reactivex.Single
import no.lorlanor.admin.data.room.trip.TripEntity
import java.util.Date

abstract class TripDao {

    abstract fun insertTrip(trip: TripEntity)

    /**
     * Deletes the vehicle's trips before inserting the new list one row at a time. An empty
     * tripList only deletes.
     */
    open fun replaceTrips(tripList: List<TripEntity>, vehicleId: String) {
        deleteTripsForVehicle(vehicleId)
        tripList.forEach {
            insertTrip(it)
        }
    }

    open fun updateTrips(trips: List<TripEntity>) {
        trips.forEach {
            deleteTrip(it)
        }
    }

    abstract fun deleteTripsForVehicle(vehicleId: String)

    abstract fun getTripsSince(fromDate: Date): Single<List<TripEntity>>

    abstract fun observeTrips(vehicleId: String): Flowable<List<TripEntity>>

    abstract fun deleteTrip(trip: TripEntity)
}
