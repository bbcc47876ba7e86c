/*
 * Room entity for one trip; the vehicle, start and finish are flattened into the trip's own row,
 * each under its own column prefix.
 */
package no.lorlanor.admin.data.room.trip

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.PrimaryKey
import no.lorlanor.admin.data.room.driver.DriverEntity
import no.lorlanor.admin.model.status.TripType
import java.util.Date

@Entity(
    foreignKeys = [
        ForeignKey(entity = DriverEntity::class, parentColumns = ["id"], childColumns = ["driverId"], onUpdate = CASCADE),
    ]
)
data class TripEntity(
    @PrimaryKey val id: String,

    @Embedded(prefix = "vehicle_") val vehicle: VehicleTripEntity?,
    val driver: DriverEntity?,

    @Embedded(prefix = "start_") val start: StartFinishEntity,
    @Embedded(prefix = "finish_") val finish: StartFinishEntity,

    val distance: Long?,
    val purpose: String?,
    val tripCommercialClass: TripType,
    val notes: String?,
    val duration: Long?,
    val tripType: no.lorlanor.admin.trips.model.TripType,

    val updatedOn: Date = Date()
)
