package no.lorlanor.admin.dto

import com.google.gson.annotations.SerializedName

/**
 *  Base peripheral state dto class
 */
data class PeripheralStateDto(
    @SerializedName("battery_voltage") private val batteryVoltage: Float?,
    @SerializedName("temperature") private val temperature: Int?
)
