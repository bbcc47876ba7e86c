/*
 * Turns stored recent-search rows into trip search queries, keeping only each row's query text and
 * the list order.
 */
package no.lorlanor.admin.di.equipment

import no.lorlanor.admin.data.room.recentsearch.RecentSearchEntity
import no.lorlanor.admin.trips.search.TripSearchQuery

internal object RecentSearchMapper {
    fun mapToSearchItems(list: List<RecentSearchEntity>): List<TripSearchQuery> = list.map {
        TripSearchQuery(it.query)
    }
}
