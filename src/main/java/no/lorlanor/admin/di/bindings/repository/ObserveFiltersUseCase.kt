/*
 * Passes through the filter service's stream of filtered fleet items unchanged, ignoring the
 * parameter, so subscribers receive each list the service emits.
 */
package no.lorlanor.admin.di.bindings.repository

import app.asset.FleetItem
import io.reactivex.Observable
import no.lorlanor.admin.assets.filter.AssetFilterService
import no.lorlanor.admin.usecase.base.ObservableUseCase

open class ObserveFiltersUseCase(
    private val filterRepository: AssetFilterService
) : ObservableUseCase<List<FleetItem>, Any?>() {

    override fun buildUseCaseObservable(params: Any?): Observable<List<FleetItem>> =
        filterRepository.getFilteredAssets()
}
