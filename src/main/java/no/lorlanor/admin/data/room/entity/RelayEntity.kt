/*
 * Immutable record with serial number, UnitType and optional UnitStatus; updatedOn defaults to the
 * time of construction.
 */
package no.lorlanor.admin.data.room.entity

import app.asset.state.UnitType
import java.util.Date
import no.lorlanor.admin.model.status.UnitStatus

data class RelayEntity(
    val id: String,
    val serialNumber: String?,
    val type: UnitType,
    val status: UnitStatus?,
    val updatedOn: Date = Date()
)
