/*
 * Forwards a filter's type and value to the filter service's applyFilter, returning that
 * completable for the base class to schedule.
 */
package no.lorlanor.admin.di.bindings.repository

import io.reactivex.Completable
import no.lorlanor.admin.filter.AssetFilter
import no.lorlanor.admin.assets.filter.AssetFilterService
import no.lorlanor.admin.usecase.base.CompletableUseCase

open class ApplyFilterUseCase(
    private val filterRepository: AssetFilterService
) : CompletableUseCase<AssetFilter>() {

    override fun buildUseCaseObservable(params: AssetFilter?): Completable {
        params?.run {
            return filterRepository.applyFilter(filterType, filterValue)
        }
        // Reached only for null params, since run is inline and its return leaves the method;
        // execute then throws before anything subscribes.
        throw IllegalArgumentException("params must not be null")
    }
}
