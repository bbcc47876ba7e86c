/*
 * Latest position of a unit, with a movement flag, course, speed and accuracy radius.
 */
package no.lorlanor.admin.data.network.api.dto.unit

import com.google.gson.annotations.SerializedName

class Location2() {
    @SerializedName("latitude")
    val latitude: Double = 0.0
    @SerializedName("longitude")
    val longitude: Double = 0.0
    @SerializedName("in_movement")
    val inMovement: Boolean = false
    @SerializedName("course")
    val course: Int = 0
    /**
     * The timestamp stays a raw string here, unlike the Date in LocationPoint, so any parsing is
     * left to the caller.
     */
    @SerializedName("timestamp")
    val timestamp: String? = null
    @SerializedName("signal_source")
    val signalSource: String? = null
    /**
     * Accuracy and speed are nullable and can show absence. The other numbers and the flag default
     * to 0 or false.
     */
    @SerializedName("accuracy_radius")
    val accuracyRadius: Double? = null
    @SerializedName("speed")
    val speed: Float? = null
}
