/*
 * Builds a stored trip record from a network trip DTO in one pass. toTripDetail copies the scalar
 * fields and nests vehicle, driver, start and finish entities, and it uses toLatLngPoint for both
 * endpoint positions. The class holds no state. A null required field makes a !! throw
 * NullPointerException, so one incomplete trip aborts the whole mapping.
 */
package no.lorlanor.admin.c.a.mapper

import app.asset.state.SignalSource
import com.google.android.gms.maps.model.LatLng
import no.lorlanor.admin.data.room.driver.DriverEntity
import no.lorlanor.admin.data.room.location.LocationTripEntity
import no.lorlanor.admin.data.room.trip.OdometerReadingEntity
import no.lorlanor.admin.data.room.trip.StartFinishEntity
import no.lorlanor.admin.data.room.trip.TripEntity
import no.lorlanor.admin.data.room.trip.VehicleTripEntity
import no.lorlanor.admin.model.status.TripType as CommercialClass
import no.lorlanor.admin.vehicle.model2.OwnerType
import no.lorlanor.admin.trips.model.TripType as TripSource
import no.lorlanor.admin.data.network.api.dto.location.LocationPoint
import no.lorlanor.admin.data.network.api.dto.trip.Trip

class DetailMapper {

    /**
     * Both timestamp and signalSource must be present, and the signal source name is resolved
     * through SignalSource.fromName.
     */
    private fun toLatLngPoint(location: LocationPoint) =
        LocationTripEntity(
            latLng = LatLng(location.latitude, location.longitude),
            locatedAt = location.timestamp!!,
            signalSource = SignalSource.fromName(location.signalSource!!)
        )

    /**
     * id, start, finish, both endpoint locations, commercialClass and source are required, while
     * vehicle, driver and both odometer readings become null when absent. Two TripType enums are
     * aliased here: commercialClass goes through CommercialClass.parse and source goes through
     * TripSource.parse.
     */
    fun toTripDetail(dto: Trip) = TripEntity(
        id = dto.id!!,
        vehicle = dto.vehicle?.let {
            // A vehicle that is present still needs an id and a commercialClass, and the latter is
            // resolved by OwnerType.fromLabel.
            VehicleTripEntity(
                id = it.id!!,
                vin = it.vin,
                alias = it.alias,
                commercialClass = OwnerType.fromLabel(it.commercialClass!!)
            )
        },
        driver = dto.driver?.let {
            DriverEntity(
                id = it.driverId!!,
                name = it.driverName!!,
                email = it.email,
                phoneNumber = it.phoneNumber
            )
        },
        start = StartFinishEntity(
            location = toLatLngPoint(dto.start!!.location!!),
            address = dto.start.address,
            odometerReading = dto.start.odometerReading?.let {
                OdometerReadingEntity(
                    value = it.value,
                    timestamp = it.timestamp
                )
            }
        ),
        finish = StartFinishEntity(
            location = toLatLngPoint(dto.finish!!.location!!),
            address = dto.finish.address,
            odometerReading = dto.finish.odometerReading?.let {
                OdometerReadingEntity(
                    value = it.value,
                    timestamp = it.timestamp
                )
            }
        ),
        distance = dto.distance,
        purpose = dto.purpose,
        tripCommercialClass = CommercialClass.parse(dto.commercialClass!!),
        notes = dto.notes,
        duration = dto.duration,
        tripType = TripSource.parse(dto.source!!)
    )
}
