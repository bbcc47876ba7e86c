package no.lorlanor.admin.dto

import com.google.gson.annotations.SerializedName

/**
 *  Base peripheral position dto class
 */
data class PeripheralPositionDto(
    @SerializedName("log_date") private val logDate: String,
    @SerializedName("latitude") private val latitude: Float?,
    @SerializedName("longitude") private val longitude: Float?,
    @SerializedName("accuracy_radius") private val accuracyRadius: Int?,
    @SerializedName("altitude") private val altitude: Int?,
    @SerializedName("course") private val course: Int?,
    @SerializedName("speed") private val speed: Int?
)
