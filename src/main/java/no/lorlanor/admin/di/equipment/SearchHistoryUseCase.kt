/*
 * Streams the saved recent searches as trip search queries: each list the repository emits is
 * mapped through RecentSearchMapper before it reaches the subscriber.
 */
package no.lorlanor.admin.di.equipment

import io.reactivex.Flowable
import no.lorlanor.admin.trips.search.TripSearchQuery
import no.lorlanor.admin.repository.RecentSearchesRepository
import no.lorlanor.admin.usecase.base.FlowableUseCase

open class SearchHistoryUseCase(
    private val repository: RecentSearchesRepository
) : FlowableUseCase<List<TripSearchQuery>, Any?>() {

    /**
     * The argument is never read, so any value, including null, builds the same stream.
     */
    override fun buildUseCaseObservable(none: Any?): Flowable<List<TripSearchQuery>> {
        return repository.getRecentSearches().map(RecentSearchMapper::mapToSearchItems)
    }
}
