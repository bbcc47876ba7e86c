/*
 * Immutable organization record whose id and name are required and imageId optional.
 */
package no.lorlanor.admin.data.room.entity

data class OrganizationEntity(
    val id: String,
    val name: String,
    val imageId: String?
)
