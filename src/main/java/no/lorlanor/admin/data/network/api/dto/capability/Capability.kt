/*
 * Holds one capability string read from the JSON key "capability"; it is null when the key is
 * absent.
 */
package no.lorlanor.admin.data.network.api.dto.capability

import com.google.gson.annotations.SerializedName

class Capability() {
    @SerializedName("capability") val capability: String? = null
}
