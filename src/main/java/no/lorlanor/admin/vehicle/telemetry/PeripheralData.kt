/*
 * An immutable peripheral reading that groups an optional position, its state, signal strength,
 * and its sent and recorded times.
 */
package no.lorlanor.admin.vehicle.telemetry

import java.util.Date

data class PeripheralData(val id: String, val position: PeripheralPositionData?, val messageId: String,
                          val sentAt: Date, val peripheralState: PeripheralStateData, val rssi: Int,
                          val timestamp: Date, val type: String)
