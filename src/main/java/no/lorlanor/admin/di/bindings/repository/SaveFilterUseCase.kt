/*
 * Hands a list of fleet items and a position resolver to the filter service's applyFilterToAssets,
 * returning its completable unsubscribed.
 */
package no.lorlanor.admin.di.bindings.repository

import app.asset.FleetItem
import app.ui.mapmarker.PositionResolver
import io.reactivex.Completable
import no.lorlanor.admin.assets.filter.AssetFilterService
import no.lorlanor.admin.usecase.base.CompletableUseCase

open class SaveFilterUseCase(
    private val filterRepository: AssetFilterService
) : CompletableUseCase<Pair<List<FleetItem>, PositionResolver>>() {

    override fun buildUseCaseObservable(
        params: Pair<List<FleetItem>, PositionResolver>?
    ): Completable {
        // first is the fleet item list and second the position resolver, passed by name to
        // applyFilterToAssets.
        params?.run {
            // run is inline, so this return leaves buildUseCaseObservable and the throw below is
            // skipped.
            return filterRepository
                .applyFilterToAssets(
                    assets = first,
                    equipmentLiveStateCallback = second
                )
        }
        // Only null params get here; the exception reaches the caller of execute synchronously,
        // before any subscription exists.
        throw IllegalArgumentException("params must not be null")
    }
}
