/*
 * Fills one filter card with its option cells, inserting dividers where the group asks, and
 * reports taps through the callback.
 */
package no.lorlanor.admin.tools.customview.filter

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.extensions.getTextForFilterType
import no.lorlanor.admin.extensions.makeDividerListItem
import no.lorlanor.admin.extensions.makeFilterListItem
import no.lorlanor.admin.extensions.setStyleForItem
import no.lorlanor.admin.filter.FilterSelection
import no.lorlanor.admin.tools.customview.filter.FilterComponent.FilterCallback

class FilterViewHolder(itemView: View, private val callback: FilterCallback) : RecyclerView.ViewHolder(itemView) {

    fun bind(filterListItem: FilterSelection) {
        // Holders are reused, so old cells are removed first; otherwise each bind would append to
        // the previous options.
        itemView.findViewById<LinearLayout>(ViewIds.cellItemsLayout).removeAllViews()
        filterListItem.items.forEachIndexed { index, option ->
            if (filterListItem.dividerPositions.contains(index)) itemView.findViewById<LinearLayout>(ViewIds.cellItemsLayout).addView(itemView.makeDividerListItem())
            itemView.makeFilterListItem().let { filterCell ->
                filterCell.setText(filterCell.getTextForFilterType(option.filterType))
                filterCell.setStyleForItem(option.isSelected)
                // The tap only reports the type; the cell keeps its bound style until the list is
                // resubmitted and rebound.
                filterCell.setOnClickListener { callback.onFilterSelected(option.filterType) }
                itemView.findViewById<LinearLayout>(ViewIds.cellItemsLayout).addView(filterCell)
            }
        }
    }
}
