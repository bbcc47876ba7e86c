/*
 * Fetches a trip's route from the network API, maps each location into an entity and writes them
 * through a DAO, while the count and the location list are read straight from that DAO.
 * routeLocationEntityMapper is lateinit and must be set before refreshRouteLocations runs;
 * otherwise the map step throws, and Rx routes that exception to the logging onError.
 */
package no.lorlanor.admin.repository

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import no.lorlanor.admin.data.room.dao.CounterDao
import no.lorlanor.admin.c.a.api.TripApi
import no.lorlanor.admin.c.a.mapper.TrackMapper
import timber.log.Timber

class RouteLocationRepository(
        private val tripService: TripApi,
        private val routeLocationDao: CounterDao
) {
    lateinit var routeLocationEntityMapper: TrackMapper

    private var disposables: CompositeDisposable = CompositeDisposable()

    fun getRouteLocationCount(tripId: String): Single<Int> {
        return routeLocationDao.countCounters(tripId)
    }

    fun dispose() = disposables.dispose()

    fun refreshRouteLocations(tripId: String) {
        // mapNotNull drops locations the mapper returns null for; the response's trip id wins over
        // the requested one, so a null response id with tripId "42" tags every row "42".
        tripService.getTripRoute(tripId)
                .map { tripRoute -> routeLocationDao.insertCounters(tripRoute.locations.orEmpty().mapNotNull { trackDto -> routeLocationEntityMapper.toTrackEntity(TrackMapper.TripInput(tripRoute.tripId ?: tripId, trackDto)) }) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { Timber.d("error: " + it.message) }
                ).also { disposables.add(it) }
    }

    fun getRouteLocations(tripId: String) = routeLocationDao.observeCounters(tripId)
}
