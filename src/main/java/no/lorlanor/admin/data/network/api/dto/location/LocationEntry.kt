/*
 * Pairs an id with one VehicleLocation. Both are nullable and stay null when the JSON omits them.
 */
package no.lorlanor.admin.data.network.api.dto.location

import com.google.gson.annotations.SerializedName
import no.lorlanor.admin.vehicle.model.VehicleLocation

class LocationEntry() {
    @SerializedName("id") val id: String? = null

    @SerializedName("location") val location: VehicleLocation? = null
}
