/*
 * Builds Trip domain objects from stored TripEntity rows, one per row and in the same order. Start
 * and finish are mapped the same way: a LocationTrip from the stored location, the stored address,
 * and an Odometer only when a reading exists. Vehicle and driver name become null when the trip
 * has none.
 */
package no.lorlanor.admin.data.room.factory

import app.parcel.Odometer
import no.lorlanor.admin.data.room.trip.TripEntity
import no.lorlanor.admin.session.location.LocationTrip
import no.lorlanor.admin.trips.model.StartFinish
import no.lorlanor.admin.trips.model.Trip
import no.lorlanor.admin.trips.model.VehicleTrip

class TripListMapper {

    /**
     * trip.start, trip.finish and their location fields are read without null checks, so every
     * stored trip must have both ends with a location. Scalar fields such as distance, duration
     * and tripType pass through unchanged.
     */
    fun map(mapperValue: List<TripEntity>): List<Trip> =
        mapperValue.map { trip ->
            Trip(
                id = trip.id,
                vehicle = trip.vehicle?.let { vehicle ->
                    VehicleTrip(vehicle.id, vehicle.vin, vehicle.alias, vehicle.commercialClass)
                },
                driverName = trip.driver?.name,
                start = StartFinish(
                    location = trip.start.location.let { loc ->
                        LocationTrip(loc.latLng, loc.locatedAt, loc.signalSource)
                    },
                    address = trip.start.address,
                    odometerReading = trip.start.odometerReading?.let { odo ->
                        Odometer(
                            value = odo.value,
                            timestamp = odo.timestamp
                        )
                    }
                ),
                finish = StartFinish(
                    location = trip.finish.location.let { loc ->
                        LocationTrip(loc.latLng, loc.locatedAt, loc.signalSource)
                    },
                    address = trip.finish.address,
                    odometerReading = trip.finish.odometerReading?.let { odo ->
                        Odometer(
                            value = odo.value,
                            timestamp = odo.timestamp
                        )
                    }
                ),
                distance = trip.distance,
                purpose = trip.purpose,
                tripCommercialClass = trip.tripCommercialClass,
                notes = trip.notes,
                duration = trip.duration,
                tripType = trip.tripType
            )
        }
}
