/*
 * One position fix with coordinates, an optional Date and a signal source string.
 */
package no.lorlanor.admin.data.network.api.dto.location

import com.google.gson.annotations.SerializedName
import java.util.Date

class LocationPoint {
    /**
     * Latitude and longitude default to 0.0, so a missing key reads as the point 0,0 rather than
     * as absent.
     */
    @SerializedName("latitude")
    val latitude: Double = 0.0
    @SerializedName("longitude")
    val longitude: Double = 0.0
    @SerializedName("timestamp")
    val timestamp: Date? = null
    @SerializedName("signal_source")
    val signalSource: String? = null
}
