/*
 * Keeps a history bottom sheet view and a MapController in step, so that selecting a position in
 * one place updates the other. Marker taps and list taps are forwarded to the outer callbacks,
 * then toggle the shared selectedId. Tapping the selected item again clears both the map and the
 * sheet selection, while a different item recenters the map. New position lists go from
 * positionsObserver to the map's subject, to the sheet, and, capped at ten, to the outer listener.
 * setMapViewController must be called before any path that touches the map, because
 * mapViewController is lateinit.
 */
package no.lorlanor.admin.ui.historymap.controllers

import android.view.View
import androidx.lifecycle.Observer
import kotlin.math.min
import app.asset.HistoryPosition
import app.map.layers.HistoryBottomSheet2 as BaseBottomSheet
import app.ui.callbacks.HistoryListener
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.data.room.entity2.HistoryPositionEntity
import no.lorlanor.admin.ui.historypositions.PositionsListener
import no.lorlanor.admin.ui.historypositions.bottomsheet.HistoryBottomSheet

class HistoryBottomSheetController(var view: View, onPositionInteractionCallback: HistoryListener, onMapInteractionCallback: MapController.MapInteractionCallback) {

    val mapCallback: MapController.MapInteractionCallback = object : MapController.MapInteractionCallback {
        override fun onMarkerSelected(id: String) {
            onMapInteractionCallback.onMarkerSelected(id)
            // Selecting the already selected marker again clears the selection
            selectedId = when (selectedId) {
                id -> {
                    clearSelection()
                    null
                }
                else -> {
                    // Unlike a list tap, a marker tap also expands the sheet and selects, scrolls
                    // to and highlights the matching row.
                    expandSheet()
                    selectPosition(id)
                    id
                }
            }
        }

        override fun onMapClicked() {
            onMapInteractionCallback.onMapClicked()
            hideSheet()
        }
    }

    val positionsObserver = object : Observer<List<HistoryPosition>> {
        override fun onChanged(it: List<HistoryPosition>) {
            displayPositions(it)
        }
    }

    private val sheetCallback = object : BaseBottomSheet.StateChangedCallback {
        override fun onSlide(f1: Float) {

        }

        // Once the sheet settles, the selection is dropped, which also resets the map's marker
        // icons.
        override fun onSettled() {
            clearSelection()
        }
    }

    val addressListener = object : PositionsListener {
        override fun onPositionsLoaded(historyPositionsAddressList: List<HistoryPositionEntity>) {
            // Addresses are keyed by position id; if ids repeat, toMap keeps the last entry.
            val historyPositionsAddressMap: Map<String, Pair<String, String>> = historyPositionsAddressList.map {
                it.id to Pair(it.addressLine1, it.addressLine2)
            }.toMap()
            view.findViewById<HistoryBottomSheet>(ViewIds.historyBottomSheet).setHistoryPositionsAddressMap(historyPositionsAddressMap)
        }
    }

    /**
     * The currently selected position id, or null. Each tap is compared against it to decide
     * whether to toggle off.
     */
    private var selectedId: String? = null

    fun clearSelection() {
        selectedId = null
        clearMapSelection()
        hideDetails()
    }

    private fun hideDetails() {
        view.findViewById<HistoryBottomSheet>(ViewIds.historyBottomSheet).refreshHistory()
    }

    private lateinit var mapViewController: MapController

    private fun clearMapSelection() {
        mapViewController.clearClusters()
    }

    private val positionCallback = object : HistoryListener {
        override fun onHistoryLoaded(list: List<HistoryPosition>) {
            onPositionInteractionCallback.onHistoryLoaded(list)
        }

        override fun onPositionClicked(id: String?) {
            onPositionInteractionCallback.onPositionClicked(id)
            // Same toggle as for markers, except that a new row only moves the map and does not
            // expand the sheet.
            selectedId = when (selectedId) {
                id -> {
                    clearSelection()
                    null
                }
                else -> {
                    centerMapOn(id!!)
                    id
                }
            }
        }
    }

    /**
     * This runs before setMapViewController can be called, so these steps touch only the sheet
     * view and never mapViewController.
     */
    init {
        bindSheet()
        hideSheet()
    }

    // Only the first ten positions are passed on
    private fun sendTopPositions(list: List<HistoryPosition>) {
        // For example, a list of 25 sends items 0 to 9, and a list of 4 sends all 4. subList is a
        // view backed by the given list.
        val latestPositions = list.subList(0, min(10, list.size))
        positionCallback.onHistoryLoaded(latestPositions)
    }

    private fun displayPositions(list: List<HistoryPosition>) {
        // Sent through the subject rather than called directly, so the map applies only the newest
        // list in each 250 ms window.
        mapViewController.positionsSubject.onNext(list)
        view.findViewById<HistoryBottomSheet>(ViewIds.historyBottomSheet).setHistoricalPositions(list)
        sendTopPositions(list)
        expandSheet()
    }

    private fun bindSheet() {
        view.findViewById<HistoryBottomSheet>(ViewIds.historyBottomSheet).setCallbacks(sheetCallback, positionCallback)
    }

    private fun selectPosition(id: String) {
        centerMapOn(id)
        showDetails(id)
    }

    private fun showDetails(id: String) {
        view.findViewById<HistoryBottomSheet>(ViewIds.historyBottomSheet).let {
            it.selectPosition(id)
            it.scrollToPosition(id)
            it.highlightPosition(id)
        }
    }

    private fun centerMapOn(id: String) {
        mapViewController.selectMarker(id)
    }

    fun expandSheet() {
        view.findViewById<HistoryBottomSheet>(ViewIds.historyBottomSheet).expandHistory()
    }

    fun setMapViewController(mapViewController: MapController) {
        this.mapViewController = mapViewController
    }

    fun resetSheet() {
        // Unlike hideSheet, this also empties the sheet's positions.
        view.findViewById<HistoryBottomSheet>(ViewIds.historyBottomSheet).apply {
            collapseHistory()
            clearPositions()
        }
    }

    fun hideSheet() {
        view.findViewById<HistoryBottomSheet>(ViewIds.historyBottomSheet).collapseHistory()
    }
}
