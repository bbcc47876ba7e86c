/*
 * Hosts the horizontal filter row and rebuilds its groups from the assets list and the chosen
 * filter types. setCallback must run before updateFilters or any assetsList assignment, because it
 * creates filterAdapter and both of those paths submit to it. A rebuild adds a vehicle group and
 * an equipment group only when the assets contain that kind. show and hide animate the whole view
 * in or out.
 */
package no.lorlanor.admin.tools.customview.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.asset.FleetItem
import kotlin.properties.Delegates
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.extensions.containsAnyEquipmentType
import no.lorlanor.admin.extensions.createAlphaAnimator
import no.lorlanor.admin.extensions.containAnyVehicle
import no.lorlanor.admin.extensions.startTopSlideAnimation
import no.lorlanor.admin.filter.FilterSelection
import no.lorlanor.admin.filter.FilterType

class FilterComponent(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private var hidden = false
    /**
     * Assigning a new list rebuilds the groups against the stored currentFilters instead of
     * resetting them.
     */
    var assetsList by Delegates.observable<List<FleetItem>>(emptyList()) { _, _, _ ->
        // Rebuild the filters but keep the current selection
        updateFilters(clean = false)
    }
    private var currentFilters: List<FilterType> = emptyList()

    private lateinit var filterAdapter: FilterAdapter
    private lateinit var callback: FilterCallback

    init {
        inflateLayout()
    }

    private fun setupRecycler() {
        filterAdapter = FilterAdapter(callback = callback)

        // Reports every completed layout pass to the callback before the manager's own completion
        // handling runs.
        object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                callback.onLayoutPass()
                super.onLayoutCompleted(state)
            }
        }.also { layoutManager ->
            findViewById<RecyclerView>(ViewIds.filtersRecyclerView).apply {
                this.layoutManager = layoutManager
                this.adapter = filterAdapter
                // With change animations off, rebinding a cell after a selection change runs no
                // change animation.
                this.itemAnimator.apply {
                    (this as? SimpleItemAnimator)?.supportsChangeAnimations = false
                }
            }
        }
    }

    private fun inflateLayout() = addView(LayoutInflater.from(context).inflate(R.layout.layout_filter_component, null))

    fun show(animated: Boolean, isRtl: Boolean) {
        // hidden starts false, so show does nothing until hide has run once, and repeated calls in
        // the same state are ignored.
        if (hidden) {
            hidden = false
            if (animated) startTopSlideAnimation(isRtl, true) else createAlphaAnimator(0f, 1f).start()
        }
    }

    fun hide(animated: Boolean, isRtl: Boolean) {
        if (!hidden) {
            hidden = true
            if (animated) startTopSlideAnimation(isRtl, false) else createAlphaAnimator(1f, 0f).start()
        }
    }

    fun setCallback(callback: FilterCallback) {
        this.callback = callback
        setupRecycler()
    }

    /**
     * With clean true the given list replaces the stored selection, so a call with no arguments
     * clears it. With clean false the stored selection is kept. If the assets contain neither
     * kind, an empty list is submitted.
     */
    fun updateFilters(currentFiltersList: List<FilterType> = emptyList(), clean: Boolean = true) {
        if (clean) currentFilters = currentFiltersList
        val filters = mutableListOf<FilterSelection>()

        // A dividerPositions of 1 puts a divider before the second option, giving All | Moving
        // Parked Idling.
        if (assetsList.containAnyVehicle()) {
            listOf(
                FilterSelection.createOption(FilterType.VEHICLES_ALL, currentFilters),
                FilterSelection.createOption(FilterType.VEHICLES_MOVING, currentFilters),
                FilterSelection.createOption(FilterType.VEHICLES_PARKED, currentFilters),
                FilterSelection.createOption(FilterType.VEHICLES_IDLING, currentFilters)
            ).also { options ->
                filters.add(FilterSelection(options).apply { dividerPositions = arrayOf(1) })
            }
        }
        if (assetsList.containsAnyEquipmentType()) {
            listOf(
                FilterSelection.createOption(FilterType.EQUIPMENT_ALL, currentFilters),
                FilterSelection.createOption(FilterType.EQUIPMENT_OPERATING, currentFilters),
                FilterSelection.createOption(FilterType.EQUIPMENT_OFF, currentFilters)
            ).also { options ->
                filters.add(FilterSelection(options).apply { dividerPositions = arrayOf(1) })
            }
        }

        filterAdapter.submitList(filters)
    }

    /**
     * The component only reports through these; the shown selection changes only when
     * updateFilters runs again.
     */
    interface FilterCallback {
        fun onFilterSelected(type: FilterType)
        fun onFiltersReset()
        fun onLayoutPass()
    }
}
