/*
 * Gson-mapped organization id and name, both null when absent.
 */
package no.lorlanor.admin.vehicle.model

import com.google.gson.annotations.SerializedName

class Organization {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("name")
    val name: String? = null
}
