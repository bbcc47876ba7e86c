/*
 * A position fix with a log time, where each coordinate and motion value may be null.
 */
package no.lorlanor.admin.vehicle.telemetry

import java.util.Date

data class PeripheralPositionData(
    val logDate: Date,
    val latitude: Float?,
    val longitude: Float?,
    val accuracyRadius: Float?,
    val altitude: Float?,
    val course: Float?,
    val speed: Float?)
