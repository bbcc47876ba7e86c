/*
 * Persists the temporary filters through the filter service as a completable, ignoring its
 * parameter.
 */
package no.lorlanor.admin.di.bindings.repository

import io.reactivex.Completable
import no.lorlanor.admin.assets.filter.AssetFilterService
import no.lorlanor.admin.usecase.base.CompletableUseCase

open class RemoveFiltersUseCase(
    private val repository: AssetFilterService
) : CompletableUseCase<Any?>() {

    override fun buildUseCaseObservable(params: Any?): Completable =
        repository.persistTempFilters()
}
