/*
 * Gson-mapped odometer value as a Long defaulting to 0, with a nullable timestamp.
 */
package no.lorlanor.admin.vehicle.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class Odometer {
    @SerializedName("value")
    val value: Long = 0

    @SerializedName("timestamp")
    val timestamp: Date? = null
}
