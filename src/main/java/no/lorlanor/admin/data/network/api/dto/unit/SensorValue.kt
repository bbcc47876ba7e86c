/*
 * One timestamped sensor reading with a unit string and several typed value fields.
 */
package no.lorlanor.admin.data.network.api.dto.unit

import com.google.gson.annotations.SerializedName

class SensorValue()
{
    @SerializedName("sensor_id")
    val sensorId: String? = null

    @SerializedName("timestamp")
    val timestamp: String? = null

    @SerializedName("unit")
    val unit: String? = null
    
    // Define a few possible value alternatives
    @SerializedName("numeric_value")
    val numericValue: Double = 0.0

    @SerializedName("bool_value")
    val boolValue: Boolean = false

    @SerializedName("int_value")
    val intValue: Int = 0

    @SerializedName("string_value")
    val stringValue: String? = null
}
