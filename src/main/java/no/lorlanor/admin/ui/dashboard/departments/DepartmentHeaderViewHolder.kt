/*
 * Binds the header row of the department list. Its label comes from the filter type and its
 * checkbox from the item's selection state.
 */
package no.lorlanor.admin.ui.dashboard.departments

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.filter.AssetFilterItem
import no.lorlanor.admin.ui.dashboard.filter.DepartmentsFragment
import no.lorlanor.admin.extensions.getTextForFilterType

class DepartmentHeaderViewHolder(view: View, private val callback: DepartmentsFragment.DepartmentSelectionListener) : RecyclerView.ViewHolder(view) {

    fun bind(item: AssetFilterItem) {
        itemView.findViewById<TextView>(ViewIds.allDepartmentsLabel).text = itemView.getTextForFilterType(item.assetFilter.filterType)
        itemView.findViewById<CheckBox>(ViewIds.allDepartmentCheck).isChecked = item.isSelected()
        // A new listener is set on every bind, so a recycled holder acts on its current row.
        itemView.setOnClickListener(HeaderClickListener(itemView, this, item))
    }

    // Selects all departments unless they are already selected.
    private class HeaderClickListener(private val view: View, private val holder: DepartmentHeaderViewHolder, item: AssetFilterItem) : View.OnClickListener {
        override fun onClick(v: View) {
            // The checkbox is read at click time, so tapping an already checked header does
            // nothing. The checkbox is not changed here and updates only on the next bind.
            if (!view.findViewById<CheckBox>(ViewIds.allDepartmentCheck).isChecked) {
                holder.callback.onAllSelected()
            }
        }
    }
}
