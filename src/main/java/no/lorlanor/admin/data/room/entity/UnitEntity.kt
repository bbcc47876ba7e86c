/*
 * Record of one unit with its serial number, type, nullable status and optional relay; updatedOn
 * defaults to construction time.
 */
package no.lorlanor.admin.data.room.entity

import app.asset.state.UnitType
import no.lorlanor.admin.model.status.UnitStatus
import java.util.Date

data class UnitEntity(
    val id: String,

    val serialNumber: String,

    val type: UnitType,

    val status: UnitStatus?,

    val relayUnit: RelayEntity? = null,

    val updatedOn: Date = Date()
)
