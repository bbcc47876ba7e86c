/*
 * Stored location with coordinates, fix time, signal source, nullable accuracy and address lines;
 * latLng and both address lines can be reassigned.
 */
package no.lorlanor.admin.data.room.location

import app.asset.state.SignalSource
import com.google.android.gms.maps.model.LatLng
import java.util.Date

data class LocationEntity(
    val id: String,

    var latLng: LatLng,

    val locatedAt: Date = Date(),

    val signalSource: SignalSource,

    val accuracy: Double?,

    var addressLine1: String?,

    var addressLine2: String?,

    val updatedOn: Date = Date()
)
