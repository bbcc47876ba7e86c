/*
 * Copies relay peripherals into the PeripheralData telemetry model, one entry per peripheral in
 * input order, field by field without changing values.
 */
package no.lorlanor.admin.di.singletons

import no.lorlanor.admin.vehicle.telemetry.PeripheralData
import no.lorlanor.admin.vehicle.telemetry.PeripheralPositionData
import no.lorlanor.admin.vehicle.telemetry.PeripheralStateData
import no.lorlanor.minirelay.model.Peripheral

class PeripheralMapper {
    /**
     * The result has the same size and order as the input, and an empty list gives an empty list.
     */
    fun toPeripheralViews(view: List<Peripheral>): List<PeripheralData> {
        // A peripheral without a position gets a null position, while peripheralState is read with
        // plain let, so a PeripheralStateData is always built.
        return view.map { peripheral ->
            PeripheralData(
                id = peripheral.id,
                position = peripheral.position?.let { position ->
                    PeripheralPositionData(
                        logDate = position.logDate,
                        latitude = position.latitude,
                        longitude = position.longitude,
                        accuracyRadius = position.accuracyRadius,
                        altitude = position.altitude,
                        course = position.course,
                        speed = position.speed,
                    )
                },
                messageId = peripheral.messageId,
                sentAt = peripheral.sentAt,
                peripheralState = peripheral.peripheralState.let { state ->
                    PeripheralStateData(
                        batteryVoltage = state.batteryVoltage,
                        temperature = state.temperature,
                    )
                },
                rssi = peripheral.rssi,
                timestamp = peripheral.timestamp,
                type = peripheral.type,
            )
        }
    }
}
