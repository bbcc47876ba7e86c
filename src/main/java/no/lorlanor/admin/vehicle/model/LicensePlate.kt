/*
 * Gson-mapped license plate number and registration date; absent JSON fields stay null.
 */
package no.lorlanor.admin.vehicle.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class LicensePlate {
    @SerializedName("number")
    val number: String? = null

    @SerializedName("registration_date")
    val registrationDate: Date? = null
}
