/*
 * One trip point with no id of its own: coordinates, signal source, and fix and update times
 * defaulting to now.
 */
package no.lorlanor.admin.data.room.location

import app.asset.state.SignalSource
import com.google.android.gms.maps.model.LatLng
import java.util.Date

data class LocationTripEntity(

    val latLng: LatLng,

    val locatedAt: Date = Date(),

    val signalSource: SignalSource,

    val updatedOn: Date = Date()
)
