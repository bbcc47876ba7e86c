/*
 * Narrows a list of fleet items using the filters stored in the filter DAO and publishes each
 * result to observers. filterAssets passes the list through unchanged when no filters are stored
 * and otherwise runs applyFilters. That method filters by department and deactivation first, then
 * joins the vehicle drive-state matches with the equipment operating-state matches. Each result
 * goes into a BehaviorSubject that observeAssets exposes.
 */
package no.lorlanor.admin.assets.filter

import app.asset.FleetItem as Asset
import app.asset.Vehicle as EquipmentAsset
import app.asset.VehicleAsset
import app.asset.state.DriveState
import app.ui.mapmarker.PositionResolver
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import no.lorlanor.admin.data.room.dao.StateFilterDao
import no.lorlanor.admin.data.room.filter.FilterEntity
import no.lorlanor.admin.filter.FilterType

class AssetFilter(private val filterDao: StateFilterDao) {

    /**
     * Holds the latest filtered list and replays it to each new observer; nothing is emitted until
     * filterAssets has produced a result.
     */
    private val assetsSubject: BehaviorSubject<List<Asset>> = BehaviorSubject.create()

    private fun filterByDepartment(machineryData: List<Asset>, departmentFilter: List<FilterEntity>): List<Asset> {
        // Only DEPARTMENT entries count here, and with none every asset passes. Example: values
        // "North" and "South" keep only assets whose organization name is one of the two.
        return if (departmentFilter.any { it.filterType == FilterType.DEPARTMENT }) {
            val departmentNames = departmentFilter.filter { it.filterType == FilterType.DEPARTMENT }.map { it.filterValue }
            machineryData.filter { departmentNames.contains(it.organization?.name) }
        } else {
            machineryData
        }
    }

    private fun filterByEquipmentState(
        machineryData: List<Asset>,
        equipmentStateCallback: PositionResolver,
        vehicleFilterTypes: List<FilterType>
    ): List<Asset> {
        val result = mutableListOf<Asset>()
        when {
            // EQUIPMENT_ALL takes every equipment item, so the operating and off options are not
            // checked.
            vehicleFilterTypes.contains(FilterType.EQUIPMENT_ALL) -> result.addAll(machineryData.filterIsInstance<EquipmentAsset>())
            else -> {
                if (vehicleFilterTypes.contains(FilterType.EQUIPMENT_OPERATING)) {
                    result.addAll(machineryData.filterIsInstance<EquipmentAsset>().filter { equipmentStateCallback.resolve(it.itemId)?.isOperating() == true })
                }
                if (vehicleFilterTypes.contains(FilterType.EQUIPMENT_OFF)) {
                    // Uses != true, so equipment whose state the resolver cannot find counts as
                    // off rather than being dropped.
                    result.addAll(machineryData.filterIsInstance<EquipmentAsset>().filter { equipmentStateCallback.resolve(it.itemId)?.isOperating() != true })
                }
            }
        }
        return result
    }

    private fun filterHideDeactivated(machineryData: List<Asset>, vehicleFilterTypes: List<FilterType>): List<Asset> {
        return if (vehicleFilterTypes.contains(FilterType.ASSETS_HIDE_DEACTIVATED)) {
            machineryData.filter { !it.isDeactivated }
        } else {
            machineryData
        }
    }

    private fun filterByVehicleState(machineryData: List<Asset>, vehicleFilterTypes: List<FilterType>): List<Asset> {
        val result = mutableListOf<Asset>()
        when {
            // VEHICLES_ALL overrides the three drive-state options; otherwise each chosen state
            // adds its matches, in the order moving, idling, parked.
            vehicleFilterTypes.contains(FilterType.VEHICLES_ALL) -> result.addAll(machineryData.filterIsInstance<VehicleAsset>())
            else -> {
                if (vehicleFilterTypes.contains(FilterType.VEHICLES_MOVING)) {
                    result.addAll(machineryData.filterIsInstance<VehicleAsset>().filter { it.driveState == DriveState.MOVING })
                }
                if (vehicleFilterTypes.contains(FilterType.VEHICLES_IDLING)) {
                    result.addAll(machineryData.filterIsInstance<VehicleAsset>().filter { it.driveState == DriveState.IDLING })
                }
                if (vehicleFilterTypes.contains(FilterType.VEHICLES_PARKED)) {
                    // Parked vehicles are kept only when they have a location, unlike moving and
                    // idling ones.
                    result.addAll(machineryData.filterIsInstance<VehicleAsset>().filter { it.driveState == DriveState.PARKED && it.location != null })
                }
            }
        }
        return result
    }

    private fun applyFilters(
        machineryData: List<Asset>,
        equipmentStateCallback: PositionResolver,
        filterData: List<FilterEntity>
    ): Single<List<Asset>> {
        val resultList = mutableListOf<Asset>()
        val allFilters = filterData.map { it.filterType }
        return Single.create { emitter ->
            val departmentFiltered = filterByDepartment(machineryData, filterData)
            val hideDeactivatedFiltered = filterHideDeactivated(departmentFiltered, allFilters)
            resultList.addAll(filterByVehicleState(hideDeactivatedFiltered, allFilters))
            // Both state filters read the same pre-filtered list, and vehicle matches come before
            // equipment matches; an asset type that no chosen state filter covers is left out.
            resultList.addAll(filterByEquipmentState(hideDeactivatedFiltered, equipmentStateCallback, allFilters))
            // Without any vehicle or equipment state filter, all remaining assets are kept
            val simpleFilters = listOf(FilterType.DEPARTMENT, FilterType.ASSETS_HIDE_DEACTIVATED)
            // Example: DEPARTMENT plus ASSETS_HIDE_DEACTIVATED keeps every remaining asset, but
            // adding VEHICLES_MOVING cuts the result to moving vehicles and drops all equipment.
            if (allFilters.all { simpleFilters.contains(it) }) {
                emitter.onSuccess(hideDeactivatedFiltered)
            } else {
                emitter.onSuccess(resultList)
            }
        }
    }

    fun filterAssets(assets: List<Asset>, equipmentLiveStateCallback: PositionResolver): Completable {
        // Each emission of stored filters reruns the filtering against the assets list given here.
        return filterDao.getFilters()
            .flatMapSingle { filters ->
                if (filters.isEmpty()) Single.just(assets)
                else {
                    applyFilters(assets, equipmentLiveStateCallback, filters)
                }
            }
            .flatMapCompletable { filteredData -> Completable.fromCallable { assetsSubject.onNext(filteredData) } }
    }

    fun observeAssets(): Observable<List<Asset>> = assetsSubject
}
