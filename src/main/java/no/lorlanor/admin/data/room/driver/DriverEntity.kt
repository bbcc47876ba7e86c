/*
 * Immutable driver record; updatedOn defaults to the time of construction when omitted.
 */
package no.lorlanor.admin.data.room.driver

import java.util.Date

data class DriverEntity(
    val id: String,
    val name: String,
    val phoneNumber: String?,
    val email: String?,
    val updatedOn: Date = Date()
)
