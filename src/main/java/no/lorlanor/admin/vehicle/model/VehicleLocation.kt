/*
 * Gson-mapped position fix: coordinates, speed, course and accuracy radius default to zero and
 * inMovement to false when absent, so a missing field reads the same as a real zero.
 */
package no.lorlanor.admin.vehicle.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class VehicleLocation {
    @SerializedName("latitude")
    val latitude: Double = 0.0

    @SerializedName("longitude")
    val longitude: Double = 0.0

    @SerializedName("speed")
    val speed: Double = 0.0

    @SerializedName("in_movement")
    val inMovement: Boolean = false

    @SerializedName("course")
    val course: Float = 0f

    @SerializedName("timestamp")
    val timestamp: Date? = null

    @SerializedName("signal_source")
    val signalSource: String? = null

    @SerializedName("accuracy_radius")
    val accuracyRadius: Double = 0.0
}
