/*
 * One trip endpoint with its place, optional address and optional odometer reading, embedded in
 * TripEntity rows.
 */
package no.lorlanor.admin.data.room.trip

import no.lorlanor.admin.data.room.location.LocationTripEntity
import java.util.Date

data class StartFinishEntity(
    val location: LocationTripEntity,
    val address: String?,
    val odometerReading: OdometerReadingEntity?,

    val updatedOn: Date = Date()
)
