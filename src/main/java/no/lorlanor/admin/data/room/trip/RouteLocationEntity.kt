/*
 * Room entity for one recorded route point, linked to a trip by tripId; the embedded LatLng is
 * stored as separate columns.
 */
package no.lorlanor.admin.data.room.trip

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng
import java.util.Date

@Entity
data class RouteLocationEntity(
    @PrimaryKey val id: String,
    val tripId: String,

    @Embedded val latLng: LatLng,
    val speed: Double?,
    val course: Float?,
    val timestamp: Date,

    val updatedOn: Date = Date()
)
