/*
 * Gson-mapped record whose fields are all nullable strings; inside this package the name hides
 * Kotlin's built-in Unit type.
 */
package no.lorlanor.admin.vehicle.model

import com.google.gson.annotations.SerializedName

class Unit {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("serial_number")
    val serialNumber: String? = null

    @SerializedName("type")
    val type: String? = null

    @SerializedName("health")
    val health: String? = null

    @SerializedName("status")
    val status: String? = null
}
