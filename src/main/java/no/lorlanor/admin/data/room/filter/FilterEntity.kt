/*
 * Describes one filter as a type plus a string value, with a factory that builds the id and
 * helpers that sort the type into the equipment or vehicle group.
 */
package no.lorlanor.admin.data.room.filter

import no.lorlanor.admin.filter.FilterType
import java.util.Date

data class FilterEntity(
    val id: String,

    val filterType: FilterType,

    val filterValue: String,

    val updatedOn: Date = Date()
) {

    /**
     * True only for the two equipment states; every other type gives false.
     */
    fun isEquipmentFilter(): Boolean {
        return listOf(
            FilterType.EQUIPMENT_OPERATING,
            FilterType.EQUIPMENT_OFF,
        ).contains(filterType)
    }

    /**
     * Same membership check, for the three vehicle states.
     */
    fun isVehicleFilter(): Boolean {
        return listOf(
            FilterType.VEHICLES_MOVING,
            FilterType.VEHICLES_IDLING,
            FilterType.VEHICLES_PARKED,
        ).contains(filterType)
    }

    companion object {
        /**
         * The same type and value always give the same id, so repeated creation yields entries
         * that collide on id.
         */
        fun create(
            filterType: FilterType,
            filterValue: String = "",
        ): FilterEntity {
            // The id is the filter type name joined with the value
            return FilterEntity(
                id = "${filterType.name}_$filterValue",
                filterType = filterType,
                filterValue = filterValue,
            )
        }
    }
}
