/*
 * Shows a selectable list of departments for filtering equipment, with an "all" row first. The
 * department rows come from the equipment list in the activity-scoped EquipmentFilterViewModel.
 * Which rows are checked comes from its temporary filters, and a change to either LiveData
 * rebuilds the rows through updateDepartments. Taps are sent to the view model as temporary
 * filters through departmentListener. The layout is drawn behind the system bars, so the back
 * arrow's top margin is adjusted by the window insets.
 */
package no.lorlanor.admin.ui.dashboard.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.asset.FleetItem
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.extensions.applyTopInsetsToMargin
import no.lorlanor.admin.extensions.findNavController
import no.lorlanor.admin.filter.AssetFilter
import no.lorlanor.admin.filter.AssetFilterItem
import no.lorlanor.admin.filter.FilterType
import no.lorlanor.admin.ui.base.BaseFragment
import no.lorlanor.admin.ui.dashboard.departments.DepartmentsAdapter
import no.lorlanor.admin.ui.dashboard.equipment.EquipmentFilterViewModel

class DepartmentsFragment : BaseFragment() {

    /**
     * Scoped to the activity, so other fragments of that activity get this same instance from the
     * factory. It is null if the fragment has no activity on first access, and then every
     * viewModel?. call here does nothing.
     */
    private val viewModel: EquipmentFilterViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it, viewModelFactory).get(
                EquipmentFilterViewModel::class.java
            )
        }
    }

    /**
     * Holds one DEPARTMENT filter per distinct organization id, sorted by name, and is rebuilt on
     * each equipment update.
     */
    private var allDepartments = emptyList<AssetFilter>()

    private var assets: List<FleetItem> = emptyList()

    interface DepartmentSelectionListener {
        fun onAllSelected()
        fun onDepartmentSelected(department: AssetFilterItem)
    }

    private val departmentListener = object : DepartmentSelectionListener {
        override fun onAllSelected() {
            viewModel?.applyTemporaryFilter(AssetFilter(FilterType.DEPARTMENTS_ALL))
        }

        override fun onDepartmentSelected(department: AssetFilterItem) {
            viewModel?.applyTemporaryFilter(department.assetFilter)
            eventLogger.logEvent("selected_department_filters")
        }
    }

    private lateinit var departmentsAdapter: DepartmentsAdapter

    /**
     * Any change to temporary filters rebuilds the rows. A change to equipment refreshes
     * allDepartments and rebuilds the rows from the current temporary filters, if any.
     */
    private val departmentsObserver = Observer<List<AssetFilter>> { filters ->
        updateDepartments(filters)
    }

    private val assetsObserver = Observer<List<FleetItem>> { assets ->
        this.assets = assets.filter { it.organization?.name != null }
        // Deduplication is by organization id, not by name, so two organizations sharing a name
        // give two rows. The non-null assertion holds because items without a name were dropped
        // above. Example: organizations (1,"B"), (2,"A"), (1,"B") give rows A, B.
        allDepartments = this.assets.distinctBy { it.organization?.id }
            .map { AssetFilter(FilterType.DEPARTMENT, it.organization?.name!!) }
            .sortedBy { it.filterValue }
        // Rows are rebuilt here only when the temporary filters already hold a value; otherwise
        // the first filter emission builds them.
        viewModel?.tempFiltersLiveDataValue?.value?.let { updateDepartments(it) }
    }

    private class InsetsListener(
        private val rootView: View,
        private val topMargin: Int
    ) : View.OnApplyWindowInsetsListener {

        /**
         * topMargin is the margin read in setupInsets before any insets were applied, and it is
         * passed as the base on every pass. Consuming the insets stops them being dispatched
         * further down the view tree.
         */
        override fun onApplyWindowInsets(v: View?, insets: WindowInsets): WindowInsets {
            val backButton = rootView.findViewById<ImageView>(ViewIds.arrowBack)
            backButton.applyTopInsetsToMargin(topMargin, insets.systemWindowInsetTop)
            return insets.consumeSystemWindowInsets()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_departments, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the layout extend under the status and navigation bars, which is why setupInsets
        // moves the back arrow down by the top inset.
        view.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        eventLogger.logEvent("screen_filter_departments")

        setupInsets(view)
        // departmentsAdapter is lateinit and is set only in setupRecycler, yet the observers call
        // updateDepartments. LiveData delivers nothing until the view lifecycle is started, which
        // happens after this method returns, so the adapter is ready by the first delivery.
        observeViewModel()
        setupRecycler()
    }

    private fun setupInsets(view: View) {
        val backButton = view.findViewById<ImageView>(ViewIds.arrowBack)

        val backButtonParams = backButton.layoutParams as ViewGroup.MarginLayoutParams

        view.setOnApplyWindowInsetsListener(InsetsListener(view, backButtonParams.topMargin))
    }

    private fun setupRecycler() {
        departmentsAdapter = DepartmentsAdapter(departmentListener)
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.departmentsList)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = departmentsAdapter
        val cancelButton = requireView().findViewById<ConstraintLayout>(ViewIds.cancelButton)
        cancelButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun observeViewModel() {
        viewModel?.equipmentLiveData?.observe(viewLifecycleOwner, assetsObserver)
        viewModel?.tempFiltersLiveDataValue?.observe(viewLifecycleOwner, departmentsObserver)
    }

    private fun updateDepartments(filters: List<AssetFilter>) {
        // The all row is checked only when no DEPARTMENT filter is active. A department row is
        // checked when an equal filter is in the list; the match uses contains, so it depends on
        // AssetFilter equality. Example: filters [DEPARTMENT "B"] with allDepartments [A, B] give
        // All unchecked, A unchecked, B checked.
        val departments = filters.filter { it.filterType == FilterType.DEPARTMENT }
        val list = mutableListOf<AssetFilterItem>(
            AssetFilterItem(
                AssetFilter(FilterType.DEPARTMENTS_ALL),
                departments.isEmpty()
            )
        )
        allDepartments.forEach {
            list.add(AssetFilterItem(it, departments.contains(it)))
        }

        departmentsAdapter.submitList(list)
    }
}
