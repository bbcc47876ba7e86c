/*
 * Pairs an id with a list of VehicleLocation values read from the "locations" array.
 */
package no.lorlanor.admin.data.network.api.dto.location

import com.google.gson.annotations.SerializedName
import no.lorlanor.admin.vehicle.model.VehicleLocation

class LocationList(
        @SerializedName("id") val id: String,
        @SerializedName("locations") val locations: List<VehicleLocation>
)
