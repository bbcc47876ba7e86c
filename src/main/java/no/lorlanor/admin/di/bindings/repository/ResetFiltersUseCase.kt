/*
 * Loads filters through the filter service as a completable; the parameter is ignored.
 */
package no.lorlanor.admin.di.bindings.repository

import io.reactivex.Completable
import no.lorlanor.admin.assets.filter.AssetFilterService
import no.lorlanor.admin.usecase.base.CompletableUseCase

open class ResetFiltersUseCase(
    private val filterRepository: AssetFilterService
) : CompletableUseCase<Any?>() {

    override fun buildUseCaseObservable(params: Any?): Completable =
        filterRepository.loadFilters()
}
