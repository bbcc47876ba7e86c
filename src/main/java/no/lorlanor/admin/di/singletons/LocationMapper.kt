/*
 * Converts received location records into HistoryPosition entries for a position history, one per
 * record and in the same order.
 */
package no.lorlanor.admin.di.singletons

import Mobile.Api.Contracts.Equipment.V1.Location
import app.asset.HistoryPosition
import app.asset.state.SignalSource
import com.google.android.gms.maps.model.LatLng
import java.util.Date

object LocationMapper {
    fun toLocations(locationList: List<Location>): List<HistoryPosition> {
        // Only the whole seconds of each timestamp are used, multiplied by 1000 for Date's
        // milliseconds (90 s becomes 90000 ms), and inMovement is always false here.
        return locationList.map { location ->
            HistoryPosition(
                latLng = LatLng(location.latitude.toDouble(), location.longitude.toDouble()),
                timestamp = Date(location.timestamp.seconds * 1000),
                signalSource = SignalSource.fromKey(location.signalSource.name),
                speed = location.speedMeterPerSecond.value.toDouble(),
                inMovement = false,
                course = location.course.value.toFloat(),
            )
        }
    }
}
