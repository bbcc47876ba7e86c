/*
 * Observes the temporary filters held by the filter service and maps every emitted list into
 * AssetFilter values.
 */
package no.lorlanor.admin.di.bindings.repository

import io.reactivex.Observable
import no.lorlanor.admin.data.room.factory.PointListMapper
import no.lorlanor.admin.filter.AssetFilter
import no.lorlanor.admin.assets.filter.AssetFilterService
import no.lorlanor.admin.usecase.base.ObservableUseCase

open class ObserveAssetFiltersUseCase(
    private val filterRepository: AssetFilterService,
    private val assetFilterMapper: PointListMapper
) : ObservableUseCase<List<AssetFilter>, Any?>() {

    /**
     * Unlike GetFiltersUseCase this reads the temporary filters, not the stored ones, and emits as
     * an Observable without backpressure; a mapper exception ends the stream with onError.
     */
    override fun buildUseCaseObservable(params: Any?): Observable<List<AssetFilter>> =
        filterRepository
            .getTempFiltersObservable()
            .map { fleetItemList -> assetFilterMapper.map(fleetItemList) }
}
