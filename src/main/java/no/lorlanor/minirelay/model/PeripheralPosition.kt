/*
 * A position fix logged at logDate, in which every measurement may be null.
 */
package no.lorlanor.minirelay.model

import java.util.Date

data class PeripheralPosition(
    val logDate: Date,
    val latitude: Float?,
    val longitude: Float?,
    val accuracyRadius: Float?,
    val altitude: Float?,
    val course: Float?,
    val speed: Float?
)
