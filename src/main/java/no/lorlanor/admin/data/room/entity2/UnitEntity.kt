/*
 * Describes a unit by id, optional serial number, type, health and nullable status; because
 * updatedOn defaults to now, otherwise equal instances may compare unequal.
 */
package no.lorlanor.admin.data.room.entity2

import app.asset.state.UnitType
import java.util.Date
import no.lorlanor.admin.model.status.UnitHealth
import no.lorlanor.admin.model.status.UnitStatus

data class UnitEntity(
    var id: String,
    var serialNumber: String?,
    var type: UnitType,
    var health: UnitHealth,
    var status: UnitStatus?,
    var updatedOn: Date = Date()
)
