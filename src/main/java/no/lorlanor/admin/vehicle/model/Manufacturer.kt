/*
 * Gson-mapped manufacturer id and name, null when absent from JSON.
 */
package no.lorlanor.admin.vehicle.model

import com.google.gson.annotations.SerializedName

class Manufacturer {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("name")
    val name: String? = null
}
