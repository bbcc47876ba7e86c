/*
 * Route of one trip: the trip id and its sampled points in array order. Both may be null.
 */
package no.lorlanor.admin.data.network.api.dto.trip

import com.google.gson.annotations.SerializedName

data class TripRouteResponse(
        @SerializedName("trip_id")
        val tripId: String? = null,
        @SerializedName("locations")
        val locations: List<TripRouteLocationDto>? = null
)
