/*
 * Model name and year with a nullable id; updatedOn defaults to construction time.
 */
package no.lorlanor.admin.data.room.entity2

import java.util.Date

data class ModelEntity(var id: String?, var name: String, var year: Int, var updatedOn: Date = Date()
)
