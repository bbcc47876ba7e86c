/*
 * Peripheral battery voltage and temperature, either of which may be null.
 */
package no.lorlanor.admin.vehicle.telemetry

data class PeripheralStateData(
    val batteryVoltage: Float?,
    val temperature: Float?)
