/*
 * An odometer value with the time it was read; value stays 0 if the key is missing.
 */
package no.lorlanor.admin.data.network.api.dto.trip

import com.google.gson.annotations.SerializedName
import java.util.Date

class OdometerReading() {
    @SerializedName("value")
    val value: Int = 0

    @SerializedName("timestamp")
    val timestamp: Date? = null
}
