/*
 * Feeds department filter items to a RecyclerView, using the first item as an all-departments
 * header and the rest as department rows. ListAdapter diffs new lists with the item's diff
 * callback, and both holder kinds report taps to the same listener.
 */
package no.lorlanor.admin.ui.dashboard.departments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import no.lorlanor.admin.R
import no.lorlanor.admin.filter.AssetFilterItem
import no.lorlanor.admin.ui.dashboard.filter.DepartmentsFragment

class DepartmentsAdapter(private val callback: DepartmentsFragment.DepartmentSelectionListener) :
    ListAdapter<AssetFilterItem, RecyclerView.ViewHolder>(AssetFilterItem.diffCallback) {

    /**
     * Built once from the first parent's context and reused for later rows.
     */
    private lateinit var inflater: LayoutInflater

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Relies on getItemViewType having chosen the holder class, so the cast matches what
        // onCreateViewHolder built.
        when (getItemViewType(position)) {
            VIEW_TYPE_ITEM -> {
                (holder as DepartmentViewHolder).bind(getItem(position))
            }
            else -> {
                (holder as DepartmentHeaderViewHolder).bind(getItem(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (!::inflater.isInitialized) {
            inflater = LayoutInflater.from(parent.context)
        }

        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val view = inflater.inflate(R.layout.department_cell, parent, false)
                DepartmentViewHolder(view, callback)
            }
            else -> {
                val view = inflater.inflate(R.layout.department_header_cell, parent, false)
                DepartmentHeaderViewHolder(view, callback)
            }
        }
    }

    /**
     * The type depends only on position: position 0 is always the header, so the list's first
     * element is bound as the all-departments row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            HEADER_POSITION -> VIEW_TYPE_HEADER
            else -> VIEW_TYPE_ITEM
        }
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1
        private const val HEADER_POSITION = 0
    }
}
