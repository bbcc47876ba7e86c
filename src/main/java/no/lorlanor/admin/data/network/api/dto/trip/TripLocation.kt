/*
 * One end of a trip, with its position, address text and odometer reading.
 */
package no.lorlanor.admin.data.network.api.dto.trip

import com.google.gson.annotations.SerializedName
import no.lorlanor.admin.data.network.api.dto.location.LocationPoint

class TripLocation() {
    @SerializedName("location")
    val location: LocationPoint? = null

    @SerializedName("address")
    val address: String? = null

    /**
     * The key is matched exactly, capital letters included, so "odometerReading" or
     * "odometer_reading" in the JSON would leave this field null.
     */
    @SerializedName("OdometerReading")
    val odometerReading: OdometerReading? = null
}
