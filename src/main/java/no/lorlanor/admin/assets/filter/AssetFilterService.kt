/*
 * Forwards filter requests to FilterManager, which keeps a temporary filter list that can be
 * copied to or from the stored filters. It also forwards asset lists to AssetFilter for filtering,
 * and exposes the stored filters from StateFilterDao, the temporary list, and the filtered assets
 * as streams.
 */
package no.lorlanor.admin.assets.filter

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import no.lorlanor.admin.data.room.dao.StateFilterDao
import no.lorlanor.admin.data.room.filter.FilterEntity
import no.lorlanor.admin.filter.FilterType
import app.asset.FleetItem
import app.ui.mapmarker.PositionResolver

class AssetFilterService(private val filterDao : StateFilterDao,
                         private val filterManager : FilterManager,
                         private val assetFilterApplier : AssetFilter) {

    /**
     * Passing false makes FilterManager read and write the stored filters through the DAO instead
     * of the in-memory temporary list.
     */
    fun applyPersistedFilter(type : FilterType, value : String) : Completable = filterManager.applyFilter(type, value, false)

    /**
     * Passing true edits only the temporary list, which is stored later only if persistTempFilters
     * runs.
     */
    fun applyFilter(type : FilterType, value : String) : Completable = filterManager.applyFilter(type, value, true)

    fun clearTempFilters(): Completable = filterManager.clearTempFilters()

    fun applyFilterToAssets(assets : List<FleetItem>, equipmentLiveStateCallback : PositionResolver) : Completable = assetFilterApplier.filterAssets(assets, equipmentLiveStateCallback)

    fun loadFilters() = filterManager.loadFilters()

    fun persistTempFilters() = filterManager.persistTempFilters()

    fun getFilters() : Flowable<List<FilterEntity>> = filterDao.observeFilters()

    fun getFilteredAssets() : Observable<List<FleetItem>> = assetFilterApplier.observeAssets()

    /**
     * Emits the temporary list, which comes from FilterManager's BehaviorSubject, so a new
     * subscriber gets the latest list at once.
     */
    fun getTempFiltersObservable() : Observable<List<FilterEntity>> = filterManager.getFilterListObservable()
    
}
