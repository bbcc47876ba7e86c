package no.lorlanor.admin.data.network.api.dto.driver

import com.google.gson.annotations.SerializedName

/**
 * The driver assigned to a vehicle or a trip; keys absent from the JSON leave the fields null.
 */
class Driver {
    @SerializedName("id")
    val driverId: String? = null

    @SerializedName("name")
    val driverName: String? = null

    @SerializedName("email")
    val email: String? = null

    @SerializedName("phone_number")
    val phoneNumber: String? = null
}
