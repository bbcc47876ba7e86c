/*
 * Immutable position fix for one equipment id; timestamp is set by the caller, while updatedOn
 * defaults to the time of construction.
 */
package no.lorlanor.admin.data.room.entity

import app.asset.state.SignalSource
import com.google.android.gms.maps.model.LatLng
import java.util.Date

data class EquipmentLocationEntity(
    val equipmentId: String,
    val latLng: LatLng,
    val speed: Double,
    val course: Float,
    val timestamp: Date,
    val signalSource: SignalSource,
    val accuracy: Double,
    val updatedOn: Date = Date()
)
