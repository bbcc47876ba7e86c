package no.lorlanor.admin.c.a.mapper

import com.google.android.gms.maps.model.LatLng
import no.lorlanor.admin.data.room.trip.RouteLocationEntity
import no.lorlanor.admin.data.network.api.dto.trip.TripRouteLocationDto

class TrackMapper {
    class TripInput(val tripId: String, val position: TripRouteLocationDto?)

    /**
     * Returns null when there is no position. The id is the trip id plus epoch milliseconds, e.g.
     * trip t1 at 1000 ms gives "t1_1000".
     */
    fun toTrackEntity(dto: TripInput) = dto.position?.let {
        RouteLocationEntity(
            id = "${dto.tripId}_${it.timestamp.time}",
            tripId = dto.tripId,
            latLng = LatLng(it.latitude, it.longitude),
            speed = 0.0,
            course = it.course,
            timestamp = it.timestamp
        )
    }
}
