/*
 * Gson-mapped vehicle model; a missing year reads as 0, missing id or name as null.
 */
package no.lorlanor.admin.vehicle.model

import com.google.gson.annotations.SerializedName

class Model {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("year")
    val year = 0
}
