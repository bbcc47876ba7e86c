/*
 * Health, status and type strings for a unit, with its id and serial number. All parameters
 * default to null, so absent keys stay null.
 */
package no.lorlanor.admin.data.network.api.dto.unit

import com.google.gson.annotations.SerializedName

data class UnitV2(
        @SerializedName("health") val health: String? = null,
        @SerializedName("id") val id: String? = null,
        @SerializedName("serial_number") val serialNumber: String? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("type") val type: String? = null
)
