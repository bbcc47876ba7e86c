/*
 * Streams the stored filters from the filter service and converts each emitted list to AssetFilter
 * values with the mapper.
 */
package no.lorlanor.admin.di.bindings.repository

import io.reactivex.Flowable
import no.lorlanor.admin.data.room.factory.PointListMapper
import no.lorlanor.admin.filter.AssetFilter
import no.lorlanor.admin.assets.filter.AssetFilterService
import no.lorlanor.admin.usecase.base.FlowableUseCase

open class GetFiltersUseCase(
    private val filterRepository: AssetFilterService,
    private val assetFilterMapper: PointListMapper
) : FlowableUseCase<List<AssetFilter>, Any?>() {

    /**
     * Each upstream list is mapped as a whole, one output list per emission; an exception thrown
     * by the mapper ends the stream through onError.
     */
    override fun buildUseCaseObservable(params: Any?): Flowable<List<AssetFilter>> =
        filterRepository
            .getFilters()
            .map { fleetItemList ->
                assetFilterMapper.map(fleetItemList)
            }
}
