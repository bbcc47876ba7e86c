/*
 * Gson-mapped drive state: a text value and its timestamp, both nullable.
 */
package no.lorlanor.admin.vehicle.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class DriveState {
    @SerializedName("value")
    val value: String? = null

    @SerializedName("timestamp")
    val timestamp: Date? = null
}
