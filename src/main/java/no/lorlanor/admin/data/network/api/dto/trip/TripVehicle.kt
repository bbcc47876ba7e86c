package no.lorlanor.admin.data.network.api.dto.trip

import com.google.gson.annotations.SerializedName

/**
 * The vehicle a trip was driven with; keys absent from the JSON leave the fields null.
 */
class TripVehicle {
    @SerializedName("id") val id: String? = null

    @SerializedName("vin") val vin: String? = null

    @SerializedName("alias") val alias: String? = null

    @SerializedName("commercial_class") val commercialClass: String? = null
}
