/*
 * One sampled point on a trip route, with optional speed, course and time.
 */
package no.lorlanor.admin.data.network.api.dto.trip

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor and a missing key keeps
 * its default here instead of being left unset.
 */
data class TripRouteLocationDto(
        @SerializedName("latitude")
        val latitude: Double = 0.0,
        @SerializedName("longitude")
        val longitude: Double = 0.0,
        @SerializedName("speed")
        val speed: Double? = null,
        @SerializedName("course")
        val course: Float? = null,
        @SerializedName("timestamp")
        val timestamp: Date? = null
)
