/*
 * Flattens equipment sensor payloads into one list of sensor rows, keeping item order and the
 * sensor order within each item, and tags each row with its item's id.
 */
package no.lorlanor.admin.c.a.mapper

import no.lorlanor.admin.data.room.entity.SensorDataEntity
import no.lorlanor.admin.data.network.api.dto.common.ItemList
import no.lorlanor.admin.data.network.api.dto.unit.SensorPayload

class LegendMapper {
    fun mapLegends(dto: ItemList<SensorPayload>) =
        dto.items.flatMap {
            // A null sensorData list throws, and a missing stringValue is stored as an empty
            // string.
            it.sensorData!!.map { sensor ->
                SensorDataEntity(
                    equipmentId = it.id!!,
                    sensorId = sensor.sensorId!!,
                    timestamp = sensor.timestamp!!,
                    unit = sensor.unit!!,
                    numericValue = sensor.numericValue,
                    boolValue = sensor.boolValue,
                    intValue = sensor.intValue,
                    stringValue = sensor.stringValue ?: ""
                )
            }
        }

}
