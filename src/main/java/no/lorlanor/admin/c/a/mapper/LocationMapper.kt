/*
 * Turns a vehicle's reported location, plus its separately reported drive state, into a
 * VehicleLocationEntity and recomputes the drive state along the way. toLocationEntity is the only
 * public step. It reads the stored state through parseDriveState, decides the final state from
 * movement and staleness, and logs both timestamps before it builds the entity.
 */
package no.lorlanor.admin.c.a.mapper

import app.asset.state.SignalSource
import com.google.android.gms.maps.model.LatLng
import no.lorlanor.admin.data.room.entity2.VehicleLocationEntity
import no.lorlanor.admin.vehicle.model.DriveState
import no.lorlanor.admin.vehicle.model.VehicleLocation
import no.lorlanor.admin.utils.DateUtils2
import java.util.Date
import kotlin.math.absoluteValue

class LocationMapper {

    /**
     * Bundles the inputs for one conversion; location carries the separate drive-state reading,
     * which may be null.
     */
    class VehicleLocationInput (
        val vehicleId: String,
        val locationDto: VehicleLocation,
        val location: DriveState?
    )

    /**
     * Yields null when the state or its value is null, or when fromName rejects the name with
     * IllegalArgumentException.
     */
    private fun parseDriveState(driveState: DriveState?): no.lorlanor.admin.vehicle.model2.DriveState? {
        return try {
            driveState?.value?.let { no.lorlanor.admin.vehicle.model2.DriveState.fromName(it) }
        } catch (ex: IllegalArgumentException) {
            null
        }
    }

    fun toLocationEntity(dto: VehicleLocationInput): VehicleLocationEntity {
        val vehicleLocation = dto.locationDto
        // Both timestamp and, later, signalSource must be non-null or the !! throws. The absolute
        // difference is used, so a timestamp more than three minutes in the future also counts as
        // old.
        val timesStampIsOld = (Date().time - vehicleLocation.timestamp!!.time).absoluteValue > 3 * 60 * 1000 // 3 min
        // A moving flag on a stale fix is not kept, and neither is a stored MOVING state when the
        // fix is stale and stopped.
        val triggerUsageChecker =
            vehicleLocation.inMovement && timesStampIsOld
        val tryForceParked =
            !vehicleLocation.inMovement && (parseDriveState(dto.location) == no.lorlanor.admin.vehicle.model2.DriveState.MOVING) && timesStampIsOld
        // Example: inMovement true with a timestamp five minutes old gives PARKED. inMovement
        // false with a parsed MOVING state two minutes old keeps MOVING. inMovement false with no
        // parseable state gives PARKED.
        val calculatedDriveState =
            if (triggerUsageChecker || tryForceParked) no.lorlanor.admin.vehicle.model2.DriveState.PARKED
            else if (vehicleLocation.inMovement)
                no.lorlanor.admin.vehicle.model2.DriveState.MOVING
            else parseDriveState(dto.location) ?: no.lorlanor.admin.vehicle.model2.DriveState.PARKED
        // These two formatted times feed only the debug log; a missing drive state logs the
        // current time.
        val forLog= DateUtils2().format2(vehicleLocation.timestamp, "HH:mm:ss")
        val forLog2= DateUtils2().format2(dto.location?.timestamp ?: Date(), "HH:mm:ss")
        timber.log.Timber.d("LOCATIONS_MAPPER: ID: [${dto.vehicleId}], driveState [${forLog2}] - ${dto.location?.value}, location: $forLog (inMovement: ${vehicleLocation.inMovement}, calculated: $calculatedDriveState)")
        // The id joins vehicle id and timestamp millis, so one vehicle at the same instant always
        // yields the same id. driveStateTimestamp prefers the drive state's timestamp.
        return VehicleLocationEntity(
            id = dto.vehicleId + "_" + vehicleLocation.timestamp.time,
            vehicleId = dto.vehicleId,
            latLng = LatLng(vehicleLocation.latitude, vehicleLocation.longitude),
            driveStateTimestamp = dto.location?.timestamp?: vehicleLocation.timestamp,
            speed = vehicleLocation.speed,
            driveState = calculatedDriveState,
            course = vehicleLocation.course,
            timestamp = vehicleLocation.timestamp,
            signalSource = SignalSource.fromName(vehicleLocation.signalSource!!),
            accuracy = 0.0
        )
    }
}
