/*
 * Immutable equipment model record; every field except updatedOn is nullable.
 */
package no.lorlanor.admin.data.room.entity

import java.util.Date

data class ModelEntity(
    val id: String?,
    val name: String?,
    val imageId: String?,
    val updatedOn: Date = Date()
)
