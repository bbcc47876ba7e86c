/*
 * Organization id and name, both required; updatedOn defaults to the moment of construction.
 */
package no.lorlanor.admin.data.room.entity2

import java.util.Date

data class OrganizationEntity(
    var id: String,
    var name: String,
    var updatedOn: Date = Date()
)
