/*
 * Shared parcelable base for location records, holding position, time, signal source, optional
 * accuracy and address lines.
 */
package no.lorlanor.admin.location

import android.os.Parcelable
import app.asset.state.SignalSource
import com.google.android.gms.maps.model.LatLng
import java.util.Date

sealed class LocationBase(
        open val id: String,
        open val latLng: LatLng,
        open val locatedAt: Date,
        open val signalSource: SignalSource,
        open val accuracy: Double?,
        open val addressLine1: String?,
        open val addressLine2: String?
) : Parcelable
