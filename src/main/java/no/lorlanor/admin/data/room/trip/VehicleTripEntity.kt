/*
 * Vehicle snapshot for a trip, kept as its own Room table and also embedded in TripEntity under
 * the vehicle_ prefix.
 */
package no.lorlanor.admin.data.room.trip

import androidx.room.Entity
import androidx.room.PrimaryKey
import no.lorlanor.admin.vehicle.model2.OwnerType
import java.util.Date

@Entity
data class VehicleTripEntity(
    @PrimaryKey val id: String,
    val vin: String?,
    val alias: String?,
    val commercialClass: OwnerType,

    val updatedOn: Date = Date()
)
