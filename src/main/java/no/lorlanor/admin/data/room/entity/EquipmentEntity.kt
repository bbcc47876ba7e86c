/*
 * Immutable equipment snapshot that nests model, location, unit, organization, operating hours and
 * three input entities.
 */
package no.lorlanor.admin.data.room.entity

import java.util.Date
import no.lorlanor.admin.data.room.location.LocationEntity

/**
 * Only id and unit are non-nullable; updatedOn defaults to the time of construction.
 */
data class EquipmentEntity(
    val id: String,
    val pin: String?,
    val serialNumber: String?,
    val model: ModelEntity?,
    val alias: String?,
    val location: LocationEntity?,
    val unit: UnitEntity,
    val updatedOn: Date = Date(),
    val organization: OrganizationEntity?,
    val operatingHours: OperatingHoursEntity?,
    val notes: String?,
    val yellowInput: InputEntity?,
    val blueInput: InputEntity?,
    val whiteInput: InputEntity?,
)
