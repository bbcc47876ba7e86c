/*
 * Declares abstract operations on RecentSearchEntity rows: a Flowable limited by maxItems, single
 * inserts, and deletion of all rows, rows before a timestamp, or rows for one vehicle id.
 */
package no.lorlanor.admin.data.room.dao

import io.reactivex.Flowable
import no.lorlanor.admin.data.room.recentsearch.RecentSearchEntity

abstract class EventDao {

    abstract fun observeEvents(maxItems: Int): Flowable<List<RecentSearchEntity>>

    abstract fun insertEvent(recentSearchEntity: RecentSearchEntity)

    abstract fun deleteAllEvents()

    abstract fun deleteEventsBefore(timestamp: Int)

    abstract fun deleteEventsByVehicle(vehicleId: String)
}
