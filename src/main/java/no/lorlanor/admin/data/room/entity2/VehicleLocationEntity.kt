/*
 * Holds one position report for a vehicle, tying coordinates, speed, course, accuracy and drive
 * state to their timestamps.
 */
package no.lorlanor.admin.data.room.entity2

import app.asset.state.SignalSource
import com.google.android.gms.maps.model.LatLng
import java.util.Date
import no.lorlanor.admin.vehicle.model2.DriveState

/**
 * Every field is non-null. timestamp and driveStateTimestamp are kept separately, so the drive
 * state can date from another moment than the position. updatedOn defaults to creation time.
 */
data class VehicleLocationEntity(

        val id: String,

        val vehicleId: String,

        val latLng: LatLng,

        val speed: Double,

        val driveState: DriveState,

        val driveStateTimestamp: Date,

        val course: Float,

        val timestamp: Date,

        val signalSource: SignalSource,

        val accuracy: Double,

        val updatedOn: Date = Date()
)
