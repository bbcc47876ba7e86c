package no.lorlanor.admin.dto

import com.google.gson.annotations.SerializedName

/**
 *  Base peripheral dto class
 */
data class PeripheralDto(
    @SerializedName("peripheral_id") private val id: String,
    @SerializedName("position") private var position: PeripheralPositionDto?,
    @SerializedName("message_id") private val messageId: String,
    @SerializedName("sent_at") private val sentAt: String,
    @SerializedName("peripheral_state") private val peripheralState: PeripheralStateDto,
    @SerializedName("rssi") private val rssi: Int,
    @SerializedName("timestamp") private val timestamp: String,
    @SerializedName("type") private val type: String
)
