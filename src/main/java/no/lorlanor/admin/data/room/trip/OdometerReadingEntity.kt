/*
 * Holds an odometer value with an optional reading time and a local update time.
 */
package no.lorlanor.admin.data.room.trip

import java.util.Date

data class OdometerReadingEntity(
    val value: Int,
    val timestamp: Date?,
    val updatedOn: Date = Date()
)
