package no.lorlanor.admin.data.room.dao

import f.b.f_2
import f.b.y
import no.lorlanor.admin.data.room.trip.RouteLocationEntity

/**
 * RouteLocationEntity rows are observed and counted under the same id key.
 */
abstract class CounterDao {

    abstract fun observeCounters(id: String): f_2<List<RouteLocationEntity>>

    abstract fun insertCounters(tripCounters: List<RouteLocationEntity>)

    abstract fun countCounters(id: String): y<Int>
}
