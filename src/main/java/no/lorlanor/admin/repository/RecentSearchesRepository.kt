/*
 * Wraps a DAO of recent search entries: reads return the DAO's own stream, while each write runs
 * once on the IO scheduler through Completable.fromCallable and its subscription is kept in one
 * CompositeDisposable. Write errors and completions both go to empty handlers, so callers get no
 * signal either way. dispose() must be called last, because RxJava disposes anything added to an
 * already disposed CompositeDisposable at once, which would cancel any later write.
 */
package no.lorlanor.admin.repository

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import no.lorlanor.admin.data.room.dao.EventDao
import no.lorlanor.admin.data.room.recentsearch.RecentSearchEntity
import no.lorlanor.admin.utils.AnalyticsTracker

class RecentSearchesRepository(
        private val recentSearchesDao: EventDao,
        eventLogger: AnalyticsTracker
) {
    /**
     * Finished subscriptions are not removed, so the set holds one entry per write call until
     * dispose() clears it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun dispose() = disposables.dispose()

    /**
     * Passes 10 straight to the DAO and returns its stream unchanged, with no scheduler applied
     * here.
     */
    fun getRecentSearches() = recentSearchesDao.observeEvents(10);

    fun addSearch(query: String) {
        // fromCallable defers the insert until subscription, so it runs on the IO thread chosen
        // below rather than on the caller's thread.
        Completable.fromCallable {

            recentSearchesDao.insertEvent(RecentSearchEntity(query = query))
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {},
                        onComplete = {}
                ).also { disposables.add(it) }
    }

    fun deleteSearchById(searchId: Int) {
        Completable.fromCallable {

            recentSearchesDao.deleteEventsBefore(searchId)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {},
                        onComplete = {}
                ).also { disposables.add(it) }
    }


    fun deleteSearch(query: String) {
        Completable.fromCallable {

            recentSearchesDao.deleteEventsByVehicle(query)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {},
                        onComplete = {}
                ).also { disposables.add(it) }
    }


    fun clearHistory() {
        Completable.fromCallable {

            recentSearchesDao.deleteAllEvents()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {},
                        onComplete = {}
                ).also { disposables.add(it) }
    }


}
