/*
 * One peripheral report; position, rssi, timestamp and type can be changed after it is built.
 */
package no.lorlanor.minirelay.model

import java.util.Date

data class Peripheral(
    val id: String,
    var position: PeripheralPosition?,
    val messageId: String,
    val sentAt: Date,
    val peripheralState: PeripheralState,
    var rssi: Int,
    var timestamp: Date,
    var type: String
)
