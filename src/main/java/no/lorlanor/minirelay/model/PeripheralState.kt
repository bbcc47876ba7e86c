/*
 * Battery voltage and temperature readings, either of which may be absent.
 */
package no.lorlanor.minirelay.model

data class PeripheralState(
    val batteryVoltage: Float?,
    val temperature: Float?
)
