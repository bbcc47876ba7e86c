/*
 * Groups FilterOptions, each a FilterType with a selected flag, into one FilterItemBase entry.
 * createOption marks an option as selected when its type is in the given list. The diff callback
 * treats two selections as the same item when their ordered type lists match, and as unchanged
 * when their ordered selected flags match.
 */
package no.lorlanor.admin.filter

import androidx.recyclerview.widget.DiffUtil

class FilterSelection(
    val items: List<FilterOption>
): FilterItemBase() {
    var dividerPositions: Array<Int> = arrayOf()
    val selectedFlags: String
        get() = items.map(FilterOption::isSelected).toString()
    val filterTypeNames: String
        get() = items.map(FilterOption::filterType).toString()

    /**
     * Represents a filter option, which is either selected, or not.
     *
     * @param filterType The FilterType of this filter.
     */
    class FilterOption(
        val filterType: FilterType,
        val isSelected: Boolean
    )

    companion object {
        fun createOption(filterType: FilterType,
                         filters: List<FilterType>): FilterOption {
            return FilterOption(
                filterType = filterType,
                isSelected = filters.contains(filterType)
            )
        }

        val diffCallback = object : DiffUtil.ItemCallback<FilterSelection>() {
            override fun areContentsTheSame(oldItem: FilterSelection, newItem: FilterSelection): Boolean{
                // Compares stringified lists; e.g. two options with the first selected both give
                // "[true, false]".
                return oldItem.selectedFlags == newItem.selectedFlags
            }

            override fun areItemsTheSame(oldItem: FilterSelection, newItem: FilterSelection): Boolean {
                return oldItem.filterTypeNames == newItem.filterTypeNames
            }
        }
    }
}
