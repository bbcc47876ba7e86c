/*
 * Stores one past search query with the time it was last updated.
 */
package no.lorlanor.admin.data.room.recentsearch

import java.util.Date

data class RecentSearchEntity(
    val query: String,

    val updatedOn: Date = Date()
)
