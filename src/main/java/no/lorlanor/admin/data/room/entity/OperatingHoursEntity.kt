/*
 * Immutable pair of an hour count and a unitDriven flag, both nullable.
 */
package no.lorlanor.admin.data.room.entity

data class OperatingHoursEntity(
    val hours: Int?,
    val unitDriven: Boolean?
)
