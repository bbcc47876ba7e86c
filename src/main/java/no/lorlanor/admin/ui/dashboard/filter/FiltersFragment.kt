/*
 * Lets the user stage vehicle-status, equipment-status and department filters before committing
 * them to the activity-scoped EquipmentFilterViewModel. When the fragment is created it sets up
 * temporary filters. Each emission of the temporary list then rebuilds both horizontal filter
 * adapters, the clear-button tint and the department label. Taps on filter chips go through
 * onFilterSelected into applyTemporaryFilter. The apply button saves the temporary filters and
 * pops, while the close button only pops. When navigated with needsPostpone, the shared-element
 * enter transition waits until a filter recycler has laid out its first item, or starts at once if
 * neither recycler is set up.
 */
package no.lorlanor.admin.ui.dashboard.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.TransitionInflater
import app.ui.ext.runDelayed
import javax.inject.Inject
import no.lorlanor.admin.R
import no.lorlanor.admin.extensions.applyBottomInsetsToMargin
import no.lorlanor.admin.extensions.applyTopInsetsToMargin
import no.lorlanor.admin.extensions.containsAnyEquipmentType
import no.lorlanor.admin.extensions.findNavController
import no.lorlanor.admin.extensions.getColor
import no.lorlanor.admin.extensions.getItemViewAt
import no.lorlanor.admin.extensions.getTextForFilterType
import no.lorlanor.admin.extensions.containAnyVehicle as hasAnyVehicle
import no.lorlanor.admin.extensions.navigate
import no.lorlanor.admin.extensions.perform as performAction
import no.lorlanor.admin.extensions.visibility as setVisibility
import no.lorlanor.admin.review.FilterUsedEvent
import no.lorlanor.admin.review.ReviewPromptCondition
import no.lorlanor.admin.filter.AssetFilter
import no.lorlanor.admin.filter.FilterSelection
import no.lorlanor.admin.filter.FilterType
import no.lorlanor.admin.tools.customview.LoginButton
import no.lorlanor.admin.tools.customview.filter.FilterAdapter
import no.lorlanor.admin.tools.customview.filter.FilterComponent
import no.lorlanor.admin.ui.base.BaseFragment
import no.lorlanor.admin.ui.dashboard.equipment.EquipmentFilterViewModel

class FiltersFragment : BaseFragment() {
    /**
     * Each accessor looks the view up again through requireView() on every read, so these may only
     * be touched while the fragment's view exists; before onCreateView or after the view is
     * destroyed they throw.
     */
    private val filtersHeader get() = requireView().findViewById<View>(R.id.filtersHeader)
    private val vehicleFiltersRecycler get() = requireView().findViewById<RecyclerView>(R.id.vehicleFiltersRecycler)
    private val equipmentFiltersRecycler get() = requireView().findViewById<RecyclerView>(R.id.equipmentFiltersRecycler)
    private val closeButtonContainer get() = requireView().findViewById<View>(R.id.closeButtonContainer)
    private val clearButtonContainer get() = requireView().findViewById<View>(R.id.clearButtonContainer)
    private val clearButton get() = requireView().findViewById<TextView>(R.id.clearButton)
    private val departmentSection get() = requireView().findViewById<View>(R.id.departmentSection)
    private val departmentHeader get() = requireView().findViewById<View>(R.id.departmentHeader)
    private val selectedDepartments get() = requireView().findViewById<TextView>(R.id.selectedDepartments)
    private val applyFiltersButton get() = requireView().findViewById<LoginButton>(R.id.applyFiltersButton)

    /**
     * Receives FilterUsedEvent on every chip selection in either adapter and on every
     * department-section click.
     */
    @Inject
    lateinit var appReviewHelper: ReviewPromptCondition
    /**
     * Scoped to the activity rather than the fragment, so other fragments hosted by the same
     * activity get the same instance and see the same staged filters; it is null if read while no
     * activity is attached.
     */
    private val viewModel by lazy {
        activity?.let { ViewModelProvider(it, viewModelFactory).get(EquipmentFilterViewModel::class.java) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, not onViewCreated, so it happens once per fragment instance and not
        // again when the view is rebuilt after returning from the department screen.
        viewModel?.initTemporaryFilters()
        viewModel?.loadTempFilters()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_filters, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the layout extend behind the navigation bar; setupWindowInsets then pushes the edge
        // controls back out of the system bars.
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        // With needsPostpone the enter transition is held until a layout manager below starts it,
        // and the header and recyclers are forced visible so the shared-element views exist and
        // can be matched.
        if (arguments?.getBoolean("needsPostpone") == true) {
            postponeEnterTransition()
            listOf(
                filtersHeader,
                vehicleFiltersRecycler,
                equipmentFiltersRecycler
            ).performAction { it.setVisibility(true) }
        }

        eventLogger.logEvent("screen_filters")

        setSharedElementEnterTransition(TransitionInflater.from(view.context).inflateTransition(android.R.transition.move))
        setSharedElementReturnTransition(TransitionInflater.from(view.context).inflateTransition(android.R.transition.move))

        setupWindowInsets(view)
        setupCloseAndClearButtons()
        setupVehicleSection()
        setupEquipmentSection()
        // Must come after both setup calls, which set these flags; if neither recycler got a
        // layout manager, nothing else would start the postponed transition.
        if (!hasVehicleFilters && !hasEquipmentFilters) {
            startPostponedEnterTransition()
        }
        setupDepartmentSection()
        setupApplyButton()
        observeViewModel()
    }

    /**
     * Set by setupVehicleSection and setupEquipmentSection from the current equipment data; read
     * only in onViewCreated.
     */
    private var hasVehicleFilters = false
    private var hasEquipmentFilters = false

    private fun setupVehicleSection() {
        // Reads equipmentLiveData's value synchronously; if no data has arrived yet the chain
        // yields null, the comparison gives false and the vehicle row stays hidden for this view.
        hasVehicleFilters = viewModel?.equipmentLiveData?.value?.hasAnyVehicle() == true
        if (!hasVehicleFilters) {
            vehicleFiltersRecycler.setVisibility(false)
            return
        }

        // onLayoutCompleted fires after every layout pass, so on each pass the first item is
        // tagged with the transition name and startPostponedEnterTransition is scheduled through
        // runDelayed(10); if the list is empty, getItemViewAt(0) gives null and no name is set.
        val layoutManager = object : LinearLayoutManager(vehicleFiltersRecycler.context, HORIZONTAL, false) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                vehicleFiltersRecycler.getItemViewAt(0)?.transitionName = "vehicleFiltersTransition"
                runDelayed(10) {
                    startPostponedEnterTransition()
                }
                super.onLayoutCompleted(state)
            }
        }

        // Turning off change animations makes the item rebind from every submitList in
        // populateFilterAdapters show at once instead of cross-fading.
        vehicleFiltersRecycler.apply {
            adapter = vehicleAdapter
            this.layoutManager = layoutManager
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    private fun setupEquipmentSection() {
        // Same check as the vehicle section, but for equipment types; with no data or no
        // equipment, the equipment row is hidden.
        hasEquipmentFilters = viewModel?.equipmentLiveData?.value?.containsAnyEquipmentType() == true
        if (!hasEquipmentFilters) {
            equipmentFiltersRecycler.setVisibility(false)
            return
        }

        val layoutManager = object : LinearLayoutManager(equipmentFiltersRecycler.context, HORIZONTAL, false) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                equipmentFiltersRecycler.getItemViewAt(0)?.transitionName = "equipmentFiltersTransition"
                runDelayed(10) {
                    startPostponedEnterTransition()
                }
                super.onLayoutCompleted(state)
            }
        }
        equipmentFiltersRecycler.apply {
            adapter = equipmentAdapter
            this.layoutManager = layoutManager
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }


    /**
     * Dark grey when there are no temporary filters and accent otherwise; only the colour changes,
     * and the click listener stays active.
     */
    private fun setClearButtonTint(isDisabled: Boolean) {
        clearButton.setTextColor(clearButton.getColor(
            if (isDisabled) R.color.dark_grey else R.color.accent
        ))
    }

    /**
     * The base margins are read once from the layout params, before any insets are applied, and
     * passed to every call, so each insets pass works from the same starting margin.
     */
    private fun setupWindowInsets(view: View) {
        val topInset = (closeButtonContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        val clearTopInset = (clearButtonContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        val bottomInset = (applyFiltersButton.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

        view.setOnApplyWindowInsetsListener { _, insets ->
            closeButtonContainer.applyTopInsetsToMargin(topInset, insets.systemWindowInsetTop)
            clearButtonContainer.applyTopInsetsToMargin(clearTopInset, insets.systemWindowInsetTop)
            applyFiltersButton.applyBottomInsetsToMargin(bottomInset, insets.systemWindowInsetBottom)
            // Consuming the insets stops child views from receiving and applying them a second
            // time.
            insets.consumeSystemWindowInsets()
        }
    }

    /**
     * Bound to viewLifecycleOwner, so the observers are dropped when the view is destroyed and
     * re-added on the next onViewCreated without piling up duplicates.
     */
    private fun observeViewModel() {
        viewModel?.tempFiltersLiveDataValue?.observe(viewLifecycleOwner, itemsObserver)
        viewModel?.temporaryChangedLiveDataValue?.observe(viewLifecycleOwner, applyEnabledObserver)
    }

    /**
     * Both adapters forward a selection the same way: the review event first, then
     * onFilterSelected. Layout-pass and reset callbacks are ignored.
     */
    private val vehicleAdapter: FilterAdapter by lazy {
        FilterAdapter(R.color.white, object : FilterComponent.FilterCallback {
            override fun onLayoutPass() {}
            override fun onFilterSelected(filterType: FilterType) {
                appReviewHelper.onEvent(FilterUsedEvent)
                this@FiltersFragment.onFilterSelected(filterType)
            }

            override fun onFiltersReset() {}
        })
    }
    private val equipmentAdapter: FilterAdapter by lazy {
        FilterAdapter(R.color.white, object : FilterComponent.FilterCallback {
            override fun onLayoutPass() = Unit
            override fun onFilterSelected(filterType: FilterType) {
                appReviewHelper.onEvent(FilterUsedEvent)
                this@FiltersFragment.onFilterSelected(filterType)
            }

            override fun onFiltersReset() { }
        })
    }

    /**
     * Runs on every change to the temporary filter list, including the one that follows the clear
     * button, and refreshes all three dependent parts of the screen together.
     */
    private val itemsObserver = Observer<List<AssetFilter>> {
        setClearButtonTint(it.isEmpty())
        populateFilterAdapters(it)
        updateDepartmentLabel(it)
    }

    /**
     * setupApplyButton starts the button disabled; from then on its state follows
     * temporaryChangedLiveDataValue.
     */
    private val applyEnabledObserver = Observer<Boolean> {
        if (it) applyFiltersButton.enable() else applyFiltersButton.disable()
    }

    /**
     * Only the filter types matter here. Each option is built from its own type plus the full list
     * of active types, and both groups list their ALL option first with divider position 1.
     */
    private fun populateFilterAdapters(items: List<AssetFilter>) {
        val items = items.map { it.filterType }
        val vehicleFilters = FilterSelection(
            listOf(
                FilterSelection.createOption(FilterType.VEHICLES_ALL, items),
                FilterSelection.createOption(FilterType.VEHICLES_MOVING, items),
                FilterSelection.createOption(FilterType.VEHICLES_PARKED, items),
                FilterSelection.createOption(FilterType.VEHICLES_IDLING, items)
            )
        ).apply {
            dividerPositions = arrayOf(1)
        }

        // Each adapter holds exactly one FilterSelection item containing all of its options.
        vehicleAdapter.submitList(listOf(vehicleFilters))
        val equipmentFilters = FilterSelection(
            listOf(
                FilterSelection.createOption(FilterType.EQUIPMENT_ALL, items),
                FilterSelection.createOption(FilterType.EQUIPMENT_OPERATING, items),
                FilterSelection.createOption(FilterType.EQUIPMENT_OFF, items)
            )
        ).apply {
            dividerPositions = arrayOf(1)
        }
        equipmentAdapter.submitList(listOf(equipmentFilters))
    }

    /**
     * Close pops without calling saveTemporaryFilters. Clear empties the temporary filters, and
     * itemsObserver then redraws the chips and label from the emptied list.
     */
    private fun setupCloseAndClearButtons() {
        closeButtonContainer.setOnClickListener {
            findNavController().popBackStack()
        }
        clearButtonContainer.setOnClickListener {
            eventLogger.logEvent("clicked_clear_filters")
            viewModel?.clearTemporaryFilters()
        }
    }

    private fun setupDepartmentSection() {
        departmentSection.setOnClickListener {
            // track ui event
            eventLogger.logEvent("clicked_filter_departments")
            appReviewHelper.onEvent(FilterUsedEvent)
            // Navigates only while this fragment is still the current destination. A second quick
            // tap after navigation has started is ignored, instead of trying an action the
            // department destination does not have, which NavController rejects with an exception.
            findNavController().currentDestination?.takeIf { it.id == R.id.filterFragment }?.let {
                // These view-to-name pairs drive the shared-element transition, so they only
                // animate if the receiving views carry the same transition names.
                val extras = FragmentNavigator.Extras.Builder().addSharedElements(mapOf(
                    departmentSection to "departmentSectionTransition",
                    departmentHeader to "departmentHeaderTransition",
                    clearButton to "clearButtonTransition"
                )).build()
                navigate(R.id.action_filterFragment_to_departmentFragment, navigatorExtras = extras)
            }
        }
    }

    /**
     * Starts disabled until the view model reports a change. On click it saves the temporary
     * filters before popping back.
     */
    private fun setupApplyButton() {
        applyFiltersButton.apply {
            text = getString(R.string.filters_view_apply_filters_button)
            disable()
            setOnClickListener {
                eventLogger.logEvent("clicked_apply_filters")
                viewModel?.saveTemporaryFilters()
                this@FiltersFragment.findNavController().popBackStack()
            }
        }
    }

    /**
     * The AssetFilter carries only the type, with no value; how it combines with existing
     * temporary filters is up to applyTemporaryFilter.
     */
    private fun onFilterSelected(filterType: FilterType) {
        trackFilterClick(filterType)
        viewModel?.applyTemporaryFilter(AssetFilter(filterType = filterType))
    }

    private fun trackFilterClick(filterType: FilterType) {
        // Types without a mapped event name, such as DEPARTMENT, fall to null and nothing is
        // logged.
        val event = when (filterType) {
            FilterType.VEHICLES_ALL -> "clicked_filter_all_vehicles"
            FilterType.VEHICLES_MOVING -> "clicked_filter_moving"
            FilterType.VEHICLES_PARKED -> "clicked_filter_parked"
            FilterType.VEHICLES_IDLING -> "clicked_filter_idling"
            FilterType.EQUIPMENT_ALL -> "clicked_filter_equipment"
            FilterType.EQUIPMENT_OPERATING -> "clicked_filter_equipment_operating"
            FilterType.EQUIPMENT_OFF -> "clicked_filter_equipment_off"
            FilterType.ASSETS_HIDE_DEACTIVATED -> "clicked_deactivated_units"
            else -> null
        }
        event?.let {
            eventLogger.logEvent(event)
        }
    }

    /**
     * Department entries are sorted by filterValue and joined, so values "Oslo" and "Bergen" show
     * as "Bergen, Oslo"; with no department entries the label shows the text for DEPARTMENTS_ALL.
     */
    private fun updateDepartmentLabel(filters: List<AssetFilter>) {
        selectedDepartments.apply {
            val filterEntries = filters.filter { it.filterType == FilterType.DEPARTMENT }
            text = if (filterEntries.isEmpty()) {
                getTextForFilterType(FilterType.DEPARTMENTS_ALL)
            } else {
                filterEntries.sortedWith( Comparator { value1, value2 -> compareValues(value1.filterValue, value2.filterValue)}).joinDepartmentNames()
            }
        }
    }

    /**
     * Uses joinToString's default ", " separator between the department values.
     */
    private fun List<AssetFilter>.joinDepartmentNames() = joinToString { filter -> filter.filterValue }
}
