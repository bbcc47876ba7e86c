/*
 * Shows one asset's historical positions on a Google map, with a bottom sheet list and a
 * date-range filter. On first view creation it builds the bottom sheet controller and requests the
 * map. When the map arrives, it asks the view model for positions, builds a MapController and
 * links the two controllers, then binds the asset and observes LiveData. The status of the
 * positions LiveData drives the UI: a loading snackbar with a reset, results, an error snackbar or
 * an empty tooltip. The sheet controller must exist before onMapReady, because the map controller
 * is built from its mapCallback.
 */
package no.lorlanor.admin.ui.historypositions.fragment

import android.os.Bundle
import android.util.Range
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import app.asset.FleetItem
import app.asset.HistoryPosition
import app.asset.state.UnitType
import app.ui.callbacks.HistoryListener
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.InternalCoroutinesApi
import javax.inject.Inject
import no.lorlanor.admin.R
import no.lorlanor.admin.extensions.findNavController
import no.lorlanor.admin.extensions.firstNonEmpty
import no.lorlanor.admin.extensions.getRangeString
import no.lorlanor.admin.extensions.visibility as setVisibility
import no.lorlanor.admin.extensions.showSnackbar
import no.lorlanor.admin.tools.customview.TooltipView
import no.lorlanor.admin.ui.base.BaseFragment
import no.lorlanor.admin.ui.historymap.controllers.HistoryBottomSheetController
import no.lorlanor.admin.ui.historymap.controllers.MapController
import no.lorlanor.admin.ui.historypositions.HistoryViewModel
import no.lorlanor.admin.utils.LoadState
import no.lorlanor.admin.utils.PreferencesStore
import no.lorlanor.admin.utils.Resource
import org.joda.time.DateTime
import timber.log.Timber

@OptIn(InternalCoroutinesApi::class)
class HistoryFragment : BaseFragment(), OnMapReadyCallback {
    /**
     * Injected store, passed only to the MapController built in setupMapController.
     */
    @Inject
    lateinit var preferencesUtil: PreferencesStore
    /**
     * Assigned only in onMapReady, so anything touching it, such as the polyline switch or
     * resetControllers, depends on the map having arrived.
     */
    private lateinit var historyMapController: MapController
    private lateinit var historyViewController: HistoryBottomSheetController
    /**
     * Null until onMapReady and again after onDestroyView, so a recreated view takes the setup
     * branch in onViewCreated.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Holds only the indefinite "updating" snackbar. Error and range snackbars are not stored, so
     * dismissSnackbar never closes them.
     */
    private var snackbar: Snackbar? = null

    /**
     * Scoped to the activity, so it is shared with other fragments of that activity. The lazy
     * value is computed once, and if the activity is absent on first access it stays null and
     * every viewModel?. call does nothing.
     */
    private val viewModel: HistoryViewModel? by lazy {
        val factory = viewModelFactory
        activity?.let { ViewModelProvider(it, factory).get(HistoryViewModel::class.java) }
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?,
    ) {
        super.onViewCreated(view, bundle)
        // A retained map only needs the data reloaded and rebound. Otherwise the map fragment and
        // sheet controller are created, and loading waits for onMapReady.
        googleMap?.let {
            this.refreshAsset()
            this.loadAssetFromArguments()
        } ?: run {
            this.setupMapFragment()
            this.setupControllers(view)
        }
        viewModel?.logScreenLocationHistory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        googleMap = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_history, group, false)

    /**
     * Clears the map's clusters and drawings and the sheet's selection and state before a new load
     * fills them.
     */
    private fun resetControllers() {
        historyMapController.clearClusters()
        historyMapController.clearMap()
        historyViewController.clearSelection()
        historyViewController.resetSheet()
    }

    /**
     * An empty list clears the map's markers before the no-results tooltip is shown.
     */
    private fun showEmptyState() {
        historyMapController.updatePositions(emptyList())
        dismissSnackbar()
        showNoResults()
    }

    private fun showError() {
        dismissSnackbar()
        showSnackbar(
            R.string.historical_locations_error,
            R.color.alert,
            Snackbar.LENGTH_LONG,
        )
    }

    private fun showLoading() {
        showUpdatingSnackbar()
        historyViewController.hideSheet()
        resetControllers()
        hideTooltip()
    }

    /**
     * Whenever data is non-null, whatever its size, the tooltip shows the count formatted with a
     * fixed 1500. Null data shows no tooltip but is still passed on to the sheet.
     */
    private fun showResults(it: Resource<out List<HistoryPosition>>) {
        dismissSnackbar()
        it.data?.size?.let { size ->
            val message =
                String.format(
                    resources.getString(R.string.historical_locations_limited_results_title),
                    size,
                    1500,
                )
            showLimitedResults(message)
        }
        historyViewController.positionsObserver.onChanged(it.data)
    }

    /**
     * Loads an explicit range chosen in the date picker. The address listener lets the sheet
     * receive address results.
     */
    private fun loadRange(range: Range<DateTime>) {
        viewModel?.getHistoricalPositions(range, historyViewController.addressListener)
    }

    private fun dismissSnackbar() {
        snackbar?.dismiss()
    }

    private fun hideTooltip() {
        requireView().findViewById<View>(R.id.tooltipView).setVisibility(false)
    }

    /**
     * Maps sheet and map events to analytics calls. onMapClicked is deliberately a no-op.
     */
    private fun setupControllers(view: View) {
        historyViewController =
            HistoryBottomSheetController(
                view,
                object : HistoryListener {
                    override fun onPositionClicked(id: String?) {
                        viewModel?.logLocationListClicked()
                    }

                    // Called when the sheet has loaded history, and forwards the list to the view
                    // model's export.
                    override fun onHistoryLoaded(data: List<HistoryPosition>) {
                        this@HistoryFragment.loadPositions(data)
                    }
                },
                onMapInteractionCallback = object : MapController.MapInteractionCallback {
                    override fun onMarkerSelected(id: String) {
                        viewModel?.logLocationMapClicked()
                    }

                    override fun onMapClicked() {
                        // Not tracked
                    }
                },
            )
    }

    private fun setupMapFragment() {
        // The cast throws if the layout has no SupportMapFragment with this id. getMapAsync later
        // calls onMapReady on this fragment.
        val fragment = childFragmentManager.findFragmentById(R.id.fragmentMap) as SupportMapFragment
        fragment.getMapAsync(this)
    }

    /**
     * Map events go to the sheet through its mapCallback, and setMapViewController gives the sheet
     * a reference back, so the two controllers are linked in both directions.
     */
    private fun setupMapController(googleMap: GoogleMap) {
        val mapContainer = requireView().findViewById<FrameLayout>(R.id.mapRootView)
        val callback = historyViewController.mapCallback
        historyMapController =
            MapController(
                mapContainer,
                googleMap,
                callback,
                preferencesUtil,
            )
        historyViewController.setMapViewController(historyMapController)
    }

    /**
     * refreshAsset can run before the map controller exists because it only uses the sheet's
     * listener. restoreMapType must come last, since it needs historyMapController.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        refreshAsset()
        setupMapController(googleMap)
        loadAssetFromArguments()
        historyMapController.restoreMapType()
    }

    /**
     * The back button text is the owner name, passed through firstNonEmpty with the serial number
     * and then a single ellipsis character.
     */
    private fun bindAsset(unit: FleetItem) {
        requireView().findViewById<MaterialButton>(R.id.btn_back).let {
            it.text =
                unit.ownerName.firstNonEmpty(
                    unit.unit?.serialNumber,
                ).firstNonEmpty(
                    '…'.toString(),
                )
            it.setOnClickListener { findNavController().navigateUp() }
        }
        // Logs the toggle with the current position count, or 0 when nothing is loaded, then shows
        // or hides the connecting polyline.
        requireView().findViewById<Switch>(R.id.switchConnectingLines).setOnCheckedChangeListener { _, checked ->
            viewModel?.logConnectingLinesToggled(checked, viewModel?.getPositionsLiveData()?.value?.data?.size ?: 0)
            if (checked) historyMapController.showPolyline() else historyMapController.hidePolyline()
        }
        requireView().findViewById<TooltipView>(R.id.tooltipView).setOnClickListener(HideTooltipListener)
        requireView().findViewById<LinearLayout>(R.id.layoutDateRange).setOnClickListener {
            showDatePicker()
        }
    }

    /**
     * Does nothing unless the "asset" argument is a FleetItem. Without one, nothing is bound and
     * no LiveData is observed.
     */
    private fun loadAssetFromArguments() {
        arguments?.let {
            it["asset"].let {
                if (it is FleetItem) {
                    bindAsset(it)
                    observeData(it.unit?.type)
                }
            }
        }
    }

    /**
     * Sets the equipment id before loading, and loads without passing a range, unlike loadRange.
     */
    private fun refreshAsset() {
        arguments?.let {
            it["asset"].let {
                if (it is FleetItem) {
                    viewModel?.setEquipmentId(it.itemId)
                    viewModel?.getHistoricalPositions(callback = historyViewController.addressListener)
                }
            }
        }
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed. A
     * null unit type is logged as an empty name.
     */
    private fun observeData(type: UnitType?) {
        viewModel?.getCalendarRange()?.observe(
            viewLifecycleOwner,
            object : Observer<Range<DateTime>> {
                override fun onChanged(selectedRange: Range<DateTime>) {
                    view?.findViewById<TextView>(R.id.textDateRange)?.text = selectedRange.getRangeString()
                    updateDateRange(selectedRange, type?.name ?: "")
                }
            },
        )

        viewModel?.getPositionsLiveData()?.observe(
            viewLifecycleOwner,
            object : Observer<Resource<out List<HistoryPosition>>> {
                override fun onChanged(t: Resource<out List<HistoryPosition>>) {
                    handleStatus(t)
                    viewModel?.logHistoricalLocationsLoaded(t.data?.size ?: 0, type?.name ?: "")
                }
            },
        )
    }

    /**
     * Rejects reversed ranges and ranges longer than one calendar month, which the picker's
     * validators cannot enforce. For a start on the 10th, the limit is the 10th of the next month
     * at the same time. An end on the 15th shows the message, while an end exactly at the limit
     * loads.
     */
    private fun handleDateRange(dateRangePicker: LongRange) {
        val lowerMillis = dateRangePicker.first
        val fromPlusMonths = DateTime(dateRangePicker.first)
            .plusMonths(1)

        if (lowerMillis > dateRangePicker.last || fromPlusMonths.millis < dateRangePicker.last) {
            showLimitedRangeMessage()
        } else {
            loadRange(
                Range(
                    DateTime(dateRangePicker.first),
                    DateTime(dateRangePicker.last),
                ),
            )
        }
    }

    /**
     * Every LoadState value has a branch, each logged at warn level before updating the UI.
     */
    private fun handleStatus(resource: Resource<out List<HistoryPosition>>) {
        when (resource.status) {
            LoadState.SUCCESS -> {
                Timber
                    .w("Status.SUCCESS")
                showResults(resource)
            }

            LoadState.LOADING -> {
                Timber
                    .w("Status.LOADING")
                showLoading()
            }

            LoadState.ERROR -> {
                Timber
                    .w("Status.ERROR")
                showError()
            }

            LoadState.EMPTY -> {
                Timber
                    .w("Status.EMPTY")
                showEmptyState()
            }
        }
    }

    private fun loadPositions(it: List<HistoryPosition>) {
        viewModel?.exportHistoryPositions(it, historyViewController.addressListener)
    }

    /**
     * The composite validator allows only days that are both no earlier than six months ago and
     * before today in UTC. Preselection uses the current calendar range, and if that range is
     * unset both ends are null.
     */
    private fun showDatePicker() {
        val sixMonthsAgo = DateTime().minusMonths(6)
        val constraintsBuilder =
            com.google.android.material.datepicker.DateValidatorPointForward
                .from(sixMonthsAgo.millis)
        val dateValidator =
            com.google.android.material.datepicker.DateValidatorPointBackward
                .before(
                    com.google.android.material.datepicker.MaterialDatePicker
                        .todayInUtcMilliseconds(),
                )
        val dateConstraints =
            com.google.android.material.datepicker.CompositeDateValidator
                .allOf(listOf(constraintsBuilder, dateValidator))

        val builder =
            com.google.android.material.datepicker.MaterialDatePicker.Builder
                .dateRangePicker()
        val constraints =
            com.google.android.material.datepicker.CalendarConstraints
                .Builder()

        constraints.setValidator(dateConstraints)

        builder.setCalendarConstraints(constraints.build())
        builder.setTheme(R.style.MaterialCalendarTheme)

        builder.setSelection(
            androidx.core.util.Pair(
                viewModel?.getCalendarRange()?.value?.lower?.millis,
                viewModel?.getCalendarRange()?.value?.upper?.millis,
            ),
        )

        val picker = builder.build()

        picker.addOnPositiveButtonClickListener(
            com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener<androidx.core.util.Pair<Long, Long>>
            {
                // Both ends are required, because the range picker can return a pair with a
                // missing end.
                if (it.first != null && it.second != null) {
                    handleDateRange(LongRange(it.first!!, it.second!!))
                }
            },
        )

        // The picker is tagged with its class's simple name in the child fragment manager.
        picker.show(
            childFragmentManager,
            picker.javaClass.simpleName,
        )
    }

    /**
     * Shows the no-results title and description in the tooltip, joined by a period and a newline.
     */
    private fun showNoResults() {
        requireView().findViewById<View>(R.id.tooltipView).setVisibility(true)
        val message =
            resources.getString(R.string.historical_locations_no_results_title) +
                ".\n" +
                resources.getString(
                    R.string.historical_locations_no_results_description,
                )
        requireView().findViewById<TooltipView>(R.id.tooltipView).setText(message)
    }

    /**
     * Not stored in snackbar, so it stays until its own timeout.
     */
    private fun showLimitedRangeMessage() {
        showSnackbar(
            R.string.historical_locations_limited_up_to_month_description,
            R.color.orange,
            Snackbar.LENGTH_LONG,
        )
    }

    /**
     * Indefinite, so it stays until dismissSnackbar runs when results, an error or the empty state
     * arrive.
     */
    private fun showUpdatingSnackbar() {
        snackbar =
            showSnackbar(
                R.string.label_updating,
                R.color.turquoise,
                Snackbar.LENGTH_INDEFINITE,
            )
    }

    private fun showLimitedResults(message: String) {
        val tooltip = requireView().findViewById<TooltipView>(R.id.tooltipView)
        tooltip.setVisibility(true)
        tooltip.setText(message)
    }

    /**
     * Both counts are truncated to whole days: a range of 36 hours logs 1, and a start 10.5 days
     * before now logs 10. daysSinceStart is measured from the current time to the range's lower
     * end.
     */
    private fun updateDateRange(
        calendarRange: Range<DateTime>,
        typeName: String,
    ) {
        val daysInRange =
            TimeUnit.DAYS.convert(
                calendarRange.upper.millis - calendarRange.lower.millis,
                TimeUnit.MILLISECONDS,
            )
        val daysSinceStart =
            TimeUnit.DAYS
                .convert(
                    Calendar
                        .getInstance()
                        .time.time - calendarRange.lower.millis,
                    TimeUnit.MILLISECONDS,
                ).toInt()

        viewModel?.logDateRangeSelected(daysInRange.toInt(), daysSinceStart, typeName)
    }

    /**
     * One shared instance that hides whichever view was clicked, here the tooltip itself.
     */
    private object HideTooltipListener : View.OnClickListener {
        override fun onClick(view: View) {
            view.setVisibility(false)
        }
    }
}
