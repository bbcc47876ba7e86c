/*
 * A timestamp plus an Int value that Gson reads from the "hours" key, not from "value".
 */
package no.lorlanor.admin.data.network.api.dto.unit

import com.google.gson.annotations.SerializedName

data class Temperature(
        @SerializedName("timestamp") val timestamp: String? = null,
        @SerializedName("hours") val value: Int = 0
)
