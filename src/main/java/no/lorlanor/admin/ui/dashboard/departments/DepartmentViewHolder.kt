/*
 * Binds one department row, showing the filter value as the name and a checkbox for its selection.
 */
package no.lorlanor.admin.ui.dashboard.departments

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.filter.AssetFilterItem
import no.lorlanor.admin.ui.dashboard.filter.DepartmentsFragment

class DepartmentViewHolder(view: View, private val callback: DepartmentsFragment.DepartmentSelectionListener) : RecyclerView.ViewHolder(view) {

    fun bind(item: AssetFilterItem) {
        itemView.findViewById<TextView>(ViewIds.departmentName).text = item.assetFilter.filterValue
        itemView.findViewById<CheckBox>(ViewIds.departmentCheck).isChecked = item.isSelected()
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Only reports the tap. The checkbox is not toggled here and reflects the change
                // only after the list is rebound.
                callback.onDepartmentSelected(item)
            }
        })
    }
}
