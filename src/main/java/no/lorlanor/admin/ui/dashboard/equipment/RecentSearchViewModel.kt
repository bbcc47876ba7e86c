/*
 * Exposes recent trip searches as LiveData and passes edits on to a repository. loadRecentSearches
 * subscribes once to the history use case and maps each emitted TripSearchQuery to a SearchQuery.
 * The other methods call the repository directly, so the LiveData only changes when the use case
 * emits again.
 */
package no.lorlanor.admin.ui.dashboard.equipment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.subscribers.DisposableSubscriber
import no.lorlanor.admin.trips.search.TripSearchQuery
import no.lorlanor.admin.repository.RecentSearchesRepository
import no.lorlanor.admin.di.equipment.SearchHistoryUseCase
import no.lorlanor.admin.ui.base.BaseViewModel
import no.lorlanor.admin.extensions.post as updateValue
import app.search.item.SearchQuery

class RecentSearchViewModel(
    private val recentSearchUseCase: SearchHistoryUseCase,
    private val repository: RecentSearchesRepository
) : BaseViewModel() {

    private val recentSearchesData = MutableLiveData<List<SearchQuery>>()

    override fun onCleared() {
        repository.dispose()
        super.onCleared()
    }

    fun clearRecentSearches() {
        repository.clearHistory()
    }

    fun getRecentSearches(): LiveData<List<SearchQuery>> = recentSearchesData

    fun saveSearch(query: String) {
        repository.deleteSearch(query)
    }

    fun trimRecentSearches() {
        repository.deleteSearchById(10)
    }

    fun removeSearch(query: String) {
        repository.addSearch(query)
    }

    fun loadRecentSearches() {
        // Skips subscribing while the use case already holds a disposable, so repeat calls keep
        // one subscriber.
        if (recentSearchUseCase.disposables.size() == 0) {
            recentSearchUseCase.execute(object : DisposableSubscriber<List<TripSearchQuery>>() {
                override fun onComplete() {}

                override fun onNext(recentSearchesResult: List<TripSearchQuery>) {
                    // Only the query text is carried over; every other field of TripSearchQuery is
                    // dropped.
                    val searches = recentSearchesResult.map { SearchQuery(it.query) }
                    recentSearchesData.updateValue(searches)
                }

                override fun onError(e: Throwable) {

                }

            })
        }
    }
}
