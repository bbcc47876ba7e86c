/*
 * Turns stored filter rows into AssetFilter values, one per row in the same order, keeping each
 * row's type and value.
 */
package no.lorlanor.admin.data.room.factory

import no.lorlanor.admin.data.room.filter.FilterEntity
import no.lorlanor.admin.filter.AssetFilter

class PointListMapper {

    fun map(mapperValue: List<FilterEntity>): List<AssetFilter> =
        mapperValue.map { AssetFilter(it.filterType, it.filterValue) }
}
