/*
 * Manages the selected FilterEntity rows through abstract queries and concrete setters that keep
 * an "all" filter and its matching state filters from both being selected. Each setter inserts its
 * own filter first, then deletes the conflicting types through the abstract delete methods and
 * their default type lists. replaceFilters swaps the whole set.
 */
package no.lorlanor.admin.data.room.dao

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import no.lorlanor.admin.filter.FilterType
import no.lorlanor.admin.data.room.filter.FilterEntity

abstract class StateFilterDao {

    abstract fun getFilters(): Maybe<List<FilterEntity>>

    abstract fun observeFilters(): Flowable<List<FilterEntity>>

    abstract fun deleteAllVehicleStatesFilters(
        types: List<FilterType> = listOf(
            FilterType.VEHICLES_MOVING, FilterType.VEHICLES_IDLING, FilterType.VEHICLES_PARKED
        )
    )

    abstract fun deleteAllVehiclesFilter(type: FilterType = FilterType.VEHICLES_ALL)

    abstract fun deleteAnySelectedEquipmentFilterTypes(
        types: List<FilterType> = listOf(
            FilterType.EQUIPMENT_OFF,
            FilterType.EQUIPMENT_OPERATING
        )
    )

    abstract fun deleteEquipmentAllFilterType(type: FilterType = FilterType.EQUIPMENT_ALL)

    abstract fun deleteDepartmentFilters(type: FilterType =  FilterType.DEPARTMENT): Completable

    abstract fun insertFilters(filters: List<FilterEntity>)

    abstract fun insertFilter(filter: FilterEntity)

    abstract fun deleteFilter(filter: FilterEntity): Completable

    abstract fun clearAllFilters()

    abstract fun saveFilter(filter: FilterEntity): Completable

    /**
     * Selecting EQUIPMENT_ALL removes EQUIPMENT_OFF and EQUIPMENT_OPERATING through the default
     * list of deleteAnySelectedEquipmentFilterTypes.
     */
    open fun setEquipmentAllFilter() {
        insertFilter(FilterEntity.create(FilterType.EQUIPMENT_ALL))
        deleteAnySelectedEquipmentFilterTypes()
    }

    /**
     * Follows the same pattern for vehicles: VEHICLES_ALL is inserted, then the moving, idling and
     * parked filters are deleted.
     */
    open fun setVehiclesAllFilter() {
        insertFilter(FilterEntity.create(FilterType.VEHICLES_ALL))
        deleteAllVehicleStatesFilters()
    }

    open fun setEquipmentStateFilter(type: FilterType) {
        // Any type other than EQUIPMENT_OPERATING or EQUIPMENT_OFF, such as VEHICLES_MOVING,
        // throws before anything is written. A valid type is inserted and EQUIPMENT_ALL is
        // removed.
        if (type !in listOf(FilterType.EQUIPMENT_OPERATING, FilterType.EQUIPMENT_OFF)) {
            throw IllegalArgumentException("$type is not valid equipment state filter")
        }
        insertFilter(FilterEntity.create(type))
        deleteEquipmentAllFilterType()
    }

    open fun setVehicleStateFilter(type: FilterType) {
        // Only the three vehicle state types pass this check. A valid type is inserted and
        // VEHICLES_ALL is deleted, so picking VEHICLES_PARKED while the all filter is set leaves
        // VEHICLES_PARKED without VEHICLES_ALL.
        if (type !in listOf(
                FilterType.VEHICLES_MOVING, FilterType.VEHICLES_IDLING,
                FilterType.VEHICLES_PARKED
            )
        ) throw IllegalArgumentException("$type is not valid vehicle state filter")
        insertFilter(FilterEntity.create(type))
        deleteAllVehiclesFilter()
    }

    /**
     * Clearing runs before inserting; with an empty tempFilters, nothing is inserted after the
     * clear.
     */
    open fun replaceFilters(tempFilters: List<FilterEntity>) {
        clearAllFilters()
        insertFilters(tempFilters)
    }
}
