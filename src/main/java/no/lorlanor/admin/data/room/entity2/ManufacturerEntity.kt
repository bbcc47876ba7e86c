/*
 * Manufacturer name with an id that may be null; updatedOn defaults to construction time.
 */
package no.lorlanor.admin.data.room.entity2

import java.util.Date

data class ManufacturerEntity(
    var id: String?,
    var name: String,
    var updatedOn: Date = Date(),
)
