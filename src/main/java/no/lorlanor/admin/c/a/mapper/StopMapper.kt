/*
 * Turns location entries into equipment location rows and skips entries that have no location.
 */
package no.lorlanor.admin.c.a.mapper

import app.asset.state.SignalSource
import com.google.android.gms.maps.model.LatLng
import no.lorlanor.admin.data.room.entity.EquipmentLocationEntity
import no.lorlanor.admin.data.network.api.dto.location.LocationEntry

class StopMapper {

    /**
     * The output keeps input order but can be shorter, because mapStop returns null for entries
     * with no location.
     */
    fun mapStops(dtos: List<LocationEntry>): List<EquipmentLocationEntity> =
        dtos.mapNotNull {
            mapStop(it)
        }


    fun mapStop(dto: LocationEntry): EquipmentLocationEntity? {
        // When a location is present, id, timestamp and signalSource are required. accuracy is
        // always set to 0.0, whatever the entry holds.
        return dto.location?.let { locationDto ->
            return EquipmentLocationEntity(
                equipmentId = dto.id!!,
                latLng = LatLng(locationDto.latitude, locationDto.longitude),
                speed = locationDto.speed,
                course = locationDto.course,
                timestamp = locationDto.timestamp!!,
                signalSource = SignalSource.fromName(
                    locationDto.signalSource!!
                ),
                accuracy = 0.0
            )
        }
    }
}
