/*
 * Declares abstract access to RouteLocationEntity rows keyed by an id string: a Flowable of the
 * list, a batch insert and a Single count.
 */
package no.lorlanor.admin.data.room.dao

import io.reactivex.Flowable
import io.reactivex.Single
import no.lorlanor.admin.data.room.trip.RouteLocationEntity

abstract class CounterDao {

    abstract fun observeCounters(id: String): Flowable<List<RouteLocationEntity>>

    abstract fun insertCounters(tripCounters: List<RouteLocationEntity>)

    abstract fun countCounters(id: String): Single<Int>
}
