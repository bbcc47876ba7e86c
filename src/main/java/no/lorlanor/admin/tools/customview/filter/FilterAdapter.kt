/*
 * Shows each filter group as a rounded card in a horizontal list, diffing submitted
 * FilterSelection lists with FilterSelection.diffCallback. getItemViewType classifies a position
 * by where it sits in the list, and onCreateViewHolder turns that class into outer margins on the
 * card. FilterViewHolder then draws the options and forwards clicks to the shared callback.
 */
package no.lorlanor.admin.tools.customview.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.extensions.getColor
import no.lorlanor.admin.filter.FilterSelection
import no.lorlanor.admin.tools.customview.filter.FilterComponent.FilterCallback

class FilterAdapter(
    private val backgroundColor: Int = R.color.background,
    private val callback: FilterCallback
) : ListAdapter<FilterSelection, RecyclerView.ViewHolder>(FilterSelection.diffCallback) {

    /**
     * Created from the first parent's context and reused for every later cell.
     */
    private lateinit var inflater: LayoutInflater

    // View types: 0 single cell, 1 first, 2 middle, 3 last
    override fun getItemViewType(index: Int): Int = when (currentList.size) {
        1 -> 0
        else -> when (index) {
            0 -> 1
            currentList.size - 1 -> 3
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, index: Int): RecyclerView.ViewHolder {
        if (!::inflater.isInitialized) inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.filter_cell, parent, false)
        (view.findViewById<CardView>(ViewIds.cellCardView).background).setTint(view.getColor(backgroundColor))
        // The index argument is the view type from getItemViewType, so only the outer edges of the
        // row get the 12 padding. Middle cards (type 2) keep the layout's own margins.
        when (index) {
            0 -> (view.findViewById<CardView>(ViewIds.cellCardView).layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = view.resources.getDimensionPixelOffset(R.dimen.padding_12)
                rightMargin = view.resources.getDimensionPixelOffset(R.dimen.padding_12)
            }
            1 -> (view.findViewById<CardView>(ViewIds.cellCardView).layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = view.resources.getDimensionPixelOffset(R.dimen.padding_12)
            }
            3 -> (view.findViewById<CardView>(ViewIds.cellCardView).layoutParams as ViewGroup.MarginLayoutParams).apply {
                rightMargin = view.resources.getDimensionPixelOffset(R.dimen.padding_12)
            }
        }
        return FilterViewHolder(view, callback)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as FilterViewHolder).bind(getItem(position))
}
