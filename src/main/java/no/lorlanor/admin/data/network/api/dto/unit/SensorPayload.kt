/*
 * Groups the SensorValue readings given under "sensor_data" for one id.
 */
package no.lorlanor.admin.data.network.api.dto.unit

import com.google.gson.annotations.SerializedName

class SensorPayload()
{
    @SerializedName("id")
    val id: String? = null

    @SerializedName("sensor_data")
    val sensorData: List<SensorValue>? = null
}
