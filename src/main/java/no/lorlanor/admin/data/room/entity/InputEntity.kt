/*
 * Immutable usage and service counters for one input; accumulated usage is in seconds, the other
 * durations in whole hours.
 */
package no.lorlanor.admin.data.room.entity

data class InputEntity(
    val type: String?,
    val name: String?,
    val accumulatedUsageTimeSeconds: Long?,
    val accumulatedUsageTimeLastServiceHours: Int?,
    val serviceIntervalHours: Int?,
    val initialUsageTimeHours: Int?,
    val serviceAlertLimitHours: Int?,
    val usageTimeSinceLastServiceHours: Int?
)
