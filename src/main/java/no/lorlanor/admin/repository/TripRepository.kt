/*
 * Refreshes a vehicle's trips from the network API into a local DAO and exposes the stored list as
 * the DAO's stream, so screens observe getTrips while refreshTrips rewrites the data behind it.
 * onResult is called on both success and failure, giving the caller a single signal to end a
 * loading state. tripEntityMapper is lateinit and must be set before a refresh, or the map step
 * fails into onError.
 */
package no.lorlanor.admin.repository

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import no.lorlanor.admin.data.room.dao.TripDao
import no.lorlanor.admin.c.a.api.TripApi
import no.lorlanor.admin.c.a.mapper.DetailMapper
import no.lorlanor.admin.utils.DateUtils2
import app.ui.ext.runDelayed

class TripRepository(
        private val tripService: TripApi,
        private val tripDao: TripDao,
        private val dateUtil: DateUtils2
) {
    lateinit var tripEntityMapper: DetailMapper

    private var disposables: CompositeDisposable = CompositeDisposable()

    fun dispose() = disposables.dispose()

    fun refreshTrips(vehicleId: String, onResult: () -> Unit) {
        // Only trips from the week start given by weekStartString are requested; replaceTrips
        // receives the mapped list together with vehicleId.
        tripService.getTripList(vehicleId, dateUtil.weekStartString)
                .map { it.items.map { trip -> tripEntityMapper.toTripDetail(trip) } }
                .flatMapCompletable { Completable.fromCallable { tripDao.replaceTrips(it, vehicleId) } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { onResult() },
                        // reports the result after a delay of one second
                        onComplete = { runDelayed(1000L) { onResult() } }
                ).also { disposables.add(it) }
    }

    fun getTrips(vehicleId: String) = tripDao.observeTrips(vehicleId)
}
