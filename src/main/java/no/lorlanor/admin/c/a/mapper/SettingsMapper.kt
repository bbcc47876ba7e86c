/*
 * Converts peripheral telemetry records into PeripheralDto objects, one per record, with optional
 * position data and required state data nested inside. Dates become strings through
 * DateUtils2.formatUtc, and several numeric readings are narrowed to Int.
 */
package no.lorlanor.admin.c.a.mapper

import no.lorlanor.admin.vehicle.telemetry.PeripheralData
import no.lorlanor.admin.dto.PeripheralDto
import no.lorlanor.admin.dto.PeripheralPositionDto
import no.lorlanor.admin.dto.PeripheralStateDto
import no.lorlanor.admin.utils.DateUtils2

class SettingsMapper {

    /**
     * Maps each peripheral to a DTO in the same order, formatting every date with
     * DateUtils2.formatUtc.
     */
    fun toSettingsDtos(domain: List<PeripheralData>): List<PeripheralDto> {

        return domain.map {
            it.let {
                // position is optional and becomes null when absent, but peripheralState is read
                // without a null check, so every record gets a state DTO. Its temperature stays
                // null when missing. altitude, course, speed, accuracy radius and temperature are
                // cut to whole numbers by toInt, so a fractional speed of 12.9 becomes 12.
                PeripheralDto(
                    id = it.id,
                    position = it.position?.let { pos ->
                        PeripheralPositionDto(
                            logDate = DateUtils2.formatUtc(pos.logDate),
                            latitude = pos.latitude,
                            longitude = pos.longitude,
                            altitude = pos.altitude?.toInt(),
                            course = pos.course?.toInt(),
                            speed = pos.speed?.toInt(),
                            accuracyRadius = pos.accuracyRadius?.toInt()
                        )
                    },
                    messageId = it.messageId,
                    sentAt = DateUtils2.formatUtc(it.sentAt),
                    peripheralState = it.peripheralState.let { state ->
                        PeripheralStateDto(
                            batteryVoltage = state.batteryVoltage,
                            temperature = state.temperature?.toInt()
                        )
                    },
                    rssi = it.rssi,
                    timestamp = DateUtils2.formatUtc(it.timestamp),
                    type = it.type
                )
            }
        }
    }
}
