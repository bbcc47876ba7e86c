/*
 * Applies a filter through the service's applyPersistedFilter and, for every type except hiding
 * deactivated assets, reports a filter-used event to the review prompt condition.
 */
package no.lorlanor.admin.di.bindings.repository

import io.reactivex.Completable
import no.lorlanor.admin.filter.AssetFilter
import no.lorlanor.admin.filter.FilterType
import no.lorlanor.admin.assets.filter.AssetFilterService
import no.lorlanor.admin.usecase.base.CompletableUseCase
import no.lorlanor.admin.review.FilterUsedEvent
import no.lorlanor.admin.review.ReviewPromptCondition

open class SetAssetFilterUseCase(
    private val filterRepository: AssetFilterService,
    private val appReviewHelper: ReviewPromptCondition
) : CompletableUseCase<AssetFilter>() {

    override fun buildUseCaseObservable(params: AssetFilter?): Completable {
        params?.run {
            // Tracked before applyPersistedFilter runs; hiding deactivated assets does not count toward the
            // review prompt.
            if (filterType != FilterType.ASSETS_HIDE_DEACTIVATED) {
                // Sent while the completable is being built, not on subscription or completion, so
                // it counts even if applying the filter later fails or is disposed.
                appReviewHelper.onEvent(FilterUsedEvent)
            }
            return filterRepository.applyPersistedFilter(filterType, filterValue)
        }
        // Null params skip both the review event and the service call, and execute receives this
        // exception synchronously.
        throw IllegalArgumentException("params must not be null")
    }
}
