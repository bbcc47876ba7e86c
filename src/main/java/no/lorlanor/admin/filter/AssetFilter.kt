package no.lorlanor.admin.filter

/**
 * Represents a filter on a collection of assets.
 *
 * @param filterType The FilterType of this filter.
 */
data class AssetFilter(
        val filterType: FilterType,
        val filterValue: String = ""
)
