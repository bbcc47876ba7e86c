/*
 * Keeps two filter sets: the stored filters behind StateFilterDao and an in-memory temporary list.
 * Each change to the temporary list is published through a BehaviorSubject. applyFilter picks the
 * set from its isTemp flag and then turns the request into a toggle, an "all" reset or an add.
 * loadFilters copies stored filters into the temporary list, and persistTempFilters writes the
 * temporary list back. Calling them in that order lets edits be made in memory and saved in one
 * step.
 */
package no.lorlanor.admin.assets.filter

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import no.lorlanor.admin.data.room.dao.StateFilterDao
import no.lorlanor.admin.data.room.filter.FilterEntity
import no.lorlanor.admin.filter.FilterType

class FilterManager(private val filterDao : StateFilterDao) {

    /**
     * Has no value until the temporary list is first assigned, so subscribers see nothing before
     * the first store.
     */
    private val filterListSubject = BehaviorSubject.create<List<FilterEntity>>()

    /**
     * The temporary list is read once, when applyFilter is called, not when the Completable is
     * subscribed. The apply helpers read it again when they run. Branch order matters: the toggle
     * check comes first. Example: with temp list [VEHICLES_ALL], applying VEHICLES_MOVING misses
     * the first two branches and reaches applyVehicleState, which gives [VEHICLES_MOVING].
     */
    fun applyFilter(type : FilterType, value : String, isTemp : Boolean) : Completable =
            (if (isTemp) Maybe.just(readTempFilterList()) else filterDao.getFilters())
                .flatMapCompletable { filterList ->
                    when {
                        // A match needs both the same type and the same value, and the first such
                        // entry is the one removed.
                        filterList.any { it.filterType == type && it.filterValue == value } -> { // Filter exists, disable it
                            removeFilter(filterList.first { it.filterType == type && it.filterValue == value }, isTemp)
                        }
                        // If no moving, idling or parked filter is present, VEHICLES_ALL falls
                        // through to the plain add at the end.
                        type == FilterType.VEHICLES_ALL && filterList.any { it.filterType in listOf(FilterType.VEHICLES_MOVING, FilterType.VEHICLES_IDLING, FilterType.VEHICLES_PARKED) } -> { // "All vehicles" selected while vehicle filter is applied, so "ALL" filter should be applied and other filters removed
                            applyVehiclesAll(isTemp)
                        }
                        type in listOf(FilterType.VEHICLES_MOVING, FilterType.VEHICLES_IDLING, FilterType.VEHICLES_PARKED) -> { // Vehicle filter selected
                            applyVehicleState(type, isTemp)
                        }
                        type == FilterType.DEPARTMENTS_ALL -> { // All departments selected, department filters are cleared
                            applyDepartments(isTemp)
                        }
                        // Like the vehicles case, EQUIPMENT_ALL is added plainly when neither OFF
                        // nor OPERATING is present.
                        type == FilterType.EQUIPMENT_ALL && filterList.any { it.filterType in listOf(FilterType.EQUIPMENT_OFF, FilterType.EQUIPMENT_OPERATING) } -> {
                            applyEquipmentAll(isTemp)
                        }
                        type in listOf(FilterType.EQUIPMENT_OFF, FilterType.EQUIPMENT_OPERATING) -> {
                            applyAssetType(type, isTemp)
                        }
                        else -> addFilter(FilterEntity.create(type, value), isTemp)
                    }
                }

    /**
     * Emptiness is checked when this is called, so calling it on an empty list returns an error
     * Completable rather than a no-op.
     */
    fun clearTempFilters(): Completable = if (readTempFilterList().isNotEmpty()) {
        Completable.fromCallable {
            storeTempFilters(listOf())
        }
    } else {
        Completable.error(UnsupportedOperationException("Temporary filters already empty"))
    }

    /**
     * Overwrites the temporary list with whatever the DAO's query emits.
     */
    fun loadFilters() = filterDao.getFilters().flatMapCompletable {
        Completable.fromCallable {
            storeTempFilters(it)
        }
    }

    /**
     * Saves the temporary list as read when subscribed, through replaceFilters.
     */
    fun persistTempFilters() = Completable.fromCallable {
        filterDao.replaceFilters(readTempFilterList())
    }

    fun getFilterListObservable() : Observable<List<FilterEntity>> = filterListSubject

    /**
     * Removes every entry for which isEquipmentFilter() is true, then adds one EQUIPMENT_ALL
     * entry.
     */
    private fun applyEquipmentAll(isTemp: Boolean) = Completable.fromCallable {
        if (isTemp) {
            val newTempList = readTempFilterList().toMutableList()
            newTempList.removeAll { it.isEquipmentFilter() }
            newTempList.add(FilterEntity.create(FilterType.EQUIPMENT_ALL))
            storeTempFilters(newTempList)
        } else {
            filterDao.setEquipmentAllFilter()
        }
    }

    private fun applyVehiclesAll(isTemp: Boolean) = Completable.fromCallable {
        if (isTemp) {
            val newTempList = readTempFilterList().toMutableList()
            newTempList.removeAll { it.isVehicleFilter() }
            newTempList.add(FilterEntity.create(FilterType.VEHICLES_ALL))
            storeTempFilters(newTempList)
        } else {
            filterDao.setVehiclesAllFilter()
        }
    }

    /**
     * Removes only EQUIPMENT_ALL, so OFF and OPERATING entries can both be present together.
     */
    private fun applyAssetType(filterType : FilterType, isTemp : Boolean) = Completable.fromCallable {
        if (isTemp) {
            val newTempList = readTempFilterList().toMutableList()
            newTempList.removeAll { it.filterType == FilterType.EQUIPMENT_ALL }
            newTempList.add(FilterEntity.create(filterType))
            storeTempFilters(newTempList)
        } else {
            filterDao.setEquipmentStateFilter(filterType)
        }
    }

    /**
     * Removes only VEHICLES_ALL, so several vehicle state filters can be present together.
     */
    private fun applyVehicleState(filterType : FilterType,  isTemp : Boolean) = Completable.fromCallable {
        if (isTemp) {
            val newTempList = readTempFilterList().toMutableList()
            newTempList.removeAll { it.filterType == FilterType.VEHICLES_ALL }
            newTempList.add(FilterEntity.create(filterType))
            storeTempFilters(newTempList)
        } else {
            filterDao.setVehicleStateFilter(filterType)
        }
    }

    /**
     * Removes every DEPARTMENT entry and adds nothing in their place.
     */
    private fun applyDepartments(isTemp : Boolean) : Completable = if (isTemp) {
        Completable.fromCallable {
            val newTempList = readTempFilterList()
                    .toMutableList()
                    .filterNot { it.filterType == FilterType.DEPARTMENT }
            storeTempFilters(newTempList)
        }
    } else {
        filterDao.deleteDepartmentFilters()
    }

    /**
     * Removes the first entry equal to filterToRemove. Nothing changes if none matches, but the
     * list is still stored again and published.
     */
    private fun removeFilter(filterToRemove : FilterEntity, isTemp : Boolean) : Completable = if (isTemp) {
        Completable.fromCallable {
            val newTempList = readTempFilterList().toMutableList()
            newTempList.remove(filterToRemove)
            storeTempFilters(newTempList)
        }
    } else {
        filterDao.deleteFilter(filterToRemove)
    }

    /**
     * Adds the entry with no duplicate check. applyFilter's toggle branch is what prevents adding
     * a matching type and value a second time.
     */
    private fun addFilter(filterToAdd : FilterEntity, isTemp : Boolean) : Completable = if (isTemp) {
        Completable.fromCallable {
            val newTempList = readTempFilterList().toMutableList()
            newTempList.add(filterToAdd)
            storeTempFilters(newTempList)
        }
    } else {
        filterDao.saveFilter(filterToAdd)
    }

    /**
     * The delegate starts with an empty list. Every assignment through storeTempFilters reaches
     * afterChange and is emitted.
     */
    private var tempFilterList : List<FilterEntity> by TempFilterListProperty(listOf())

    private fun readTempFilterList() : List<FilterEntity> = tempFilterList

    private fun storeTempFilters(tempFilters : List<FilterEntity>) {
        writeTempFilterList(tempFilters)
    }

    private fun writeTempFilterList(tempFilters : List<FilterEntity>) {
        tempFilterList = tempFilters
    }

    // Publishes every new temporary filter list to the subject
    private inner class TempFilterListProperty(private val initialList : List<FilterEntity>) : ObservableProperty<List<FilterEntity>>(initialList) {

        override fun afterChange(property: KProperty<*>, oldValue: List<FilterEntity>, newValue: List<FilterEntity>) {
            filterListSubject.onNext(newValue)
        }

    }
}
