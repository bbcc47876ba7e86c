/*
 * An hour count and a unitDriven flag. Both are nullable, so a missing key stays visible as null.
 */
package no.lorlanor.admin.data.network.api.dto.unit

import com.google.gson.annotations.SerializedName

class OperatingHours() {
    @SerializedName("hours") val hours: Int? = null
    @SerializedName("unit_driven") val unitDriven: Boolean? = null
}
