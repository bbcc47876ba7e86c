/*
 * Runs the dashboard map screen: it inflates the layout, waits for the Google map asynchronously,
 * then builds a MapController and links it to a DashboardMapFragment view controller that is fed
 * by activity-scoped view models. User actions reach mapCallback and filterListener from the view
 * controller; these either call view models or navigate, and navigation runs only while the
 * dashboard is the current destination. LiveData from the view models flows back into the view
 * controller's observers. The first view creation does the full setup in onMapReady; a later view,
 * created while the map already exists, is rebound from the view models' current values in
 * restoreState. Within onMapReady the map controller is created first, because later steps and
 * listeners read the lateinit dashboardMapController.
 */
package no.lorlanor.admin.ui.dashboard.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.util.Date

import javax.inject.Inject

import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.extensions.findNavController
import no.lorlanor.admin.extensions.findUserCountry
import no.lorlanor.admin.extensions.getItemViewAt
import no.lorlanor.admin.extensions.containAnyVehicle as hasAnyVehicle
import no.lorlanor.admin.extensions.navigate
import no.lorlanor.admin.extensions.perform as performAction
import no.lorlanor.admin.extensions.setDrawableColor
import no.lorlanor.admin.extensions.visibility as setVisibility
import no.lorlanor.admin.review.ReviewPromptCondition
import no.lorlanor.admin.filter.FilterType
import no.lorlanor.admin.user.UserInfo
import no.lorlanor.admin.tools.customview.VehicleDetailsSectionView
import no.lorlanor.admin.tools.customview.filter.FilterComponent
import no.lorlanor.admin.tools.customview.filter.FilterComponent.FilterCallback
import no.lorlanor.admin.ui.base.BaseFragment
import no.lorlanor.admin.ui.dashboard.DashboardActivity
import no.lorlanor.admin.ui.dashboard.bottomsheet.AssetsBottomSheet
import no.lorlanor.admin.ui.dashboard.bottomsheet.details.VehicleDetailsBottomSheet
import no.lorlanor.admin.ui.dashboard.bottomsheet.mini.RelayInfoFactory
import no.lorlanor.admin.ui.dashboard.equipment.AppReviewViewModel
import no.lorlanor.admin.ui.dashboard.equipment.DashboardViewModel
import no.lorlanor.admin.ui.dashboard.equipment.EquipmentFilterViewModel
import no.lorlanor.admin.ui.dashboard.equipment.EquipmentInputStateViewModel
import no.lorlanor.admin.ui.dashboard.equipment.RecentSearchViewModel
import no.lorlanor.admin.ui.dashboard.equipment.VehiclePathViewModel
import no.lorlanor.admin.ui.dashboard.map.DashboardMapFragment
import no.lorlanor.admin.ui.dashboard.map.DashboardMapFragment.DashboardMapCallback
import no.lorlanor.admin.ui.dashboard.map.MapController
import no.lorlanor.admin.ui.dashboard.singleton.ProcessedVehicleTracker
import no.lorlanor.admin.ui.dashboard.singleton.ProcessedVehicleTracker.ProcessedVehicleCallback
import no.lorlanor.admin.ui.home.HomeViewModel
import no.lorlanor.admin.utils.FlagStore
import no.lorlanor.admin.utils.PreferencesStore
import no.lorlanor.minirelay.MiniRelayPermissionsActivity
import no.lorlanor.minirelay.location.LocationPermissionManager

import app.asset.FleetItem
import app.asset.Vehicle
import app.asset.VehicleAsset
import equipment.status.EquipmentLiveState
import app.map.search.state.CheckEvent

class DashboardFragment : BaseFragment(), OnMapReadyCallback {

    /**
     * Stays null until onMapReady runs. Because the fragment instance outlives its view,
     * onViewCreated treats a non-null value as proof that the one-time setup already ran, and then
     * only rebinds the new view.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Created once, on the first onViewCreated. On later view creations the same instance is
     * reused and pointed at the new view through rebindView in restoreState.
     */
    private lateinit var dashboardViewController: DashboardMapFragment
    /**
     * Assigned in setupMapController from onMapReady. Any use before the map is ready, such as a
     * filter callback, throws because the property is lateinit.
     */
    private lateinit var dashboardMapController: MapController<FleetItem>

    @Inject
    lateinit var preferencesUtil: PreferencesStore

    @Inject
    lateinit var vehicleLocationProcessor: ProcessedVehicleTracker
    @Inject
    lateinit var permissionManager: LocationPermissionManager

    @Inject lateinit var miniAssetMapper: RelayInfoFactory
    @Inject
    lateinit var appReviewHelper: ReviewPromptCondition

    /**
     * The provider uses the activity as owner, so this view model and the ones below are shared
     * with other fragments of the same activity and keep their state across view recreation. The
     * lazy block runs once, so whatever it returns on first access is kept, including null if the
     * fragment is not attached at that moment.
     */
    private val appReviewViewModel: AppReviewViewModel? by lazy {
        activity?.let { act ->
            ViewModelProvider(act, viewModelFactory)[AppReviewViewModel::class.java]
        }
    }

    private val dashboardViewModel: DashboardViewModel? by lazy {
        activity?.let { act ->
            ViewModelProvider(act, viewModelFactory)[DashboardViewModel::class.java]
        }
    }

    private val vehiclePathViewModel: VehiclePathViewModel? by lazy {
        activity?.let { act ->
            ViewModelProvider(act, viewModelFactory)[VehiclePathViewModel::class.java]
        }
    }

    private val homeViewModel: HomeViewModel? by lazy {
        activity?.let { act ->
            ViewModelProvider(act, viewModelFactory)[HomeViewModel::class.java]
        }
    }

    private val recentSearchViewModel: RecentSearchViewModel? by lazy {
        activity?.let { act ->
            ViewModelProvider(act, viewModelFactory)[RecentSearchViewModel::class.java]
        }
    }

    private val equipmentFilterViewModel: EquipmentFilterViewModel? by lazy {
        activity?.let { act ->
            ViewModelProvider(act, viewModelFactory)[EquipmentFilterViewModel::class.java]
        }
    }

    private val equipmentInputStateViewModel: EquipmentInputStateViewModel? by lazy {
        activity?.let { act ->
            ViewModelProvider(act, viewModelFactory)[EquipmentInputStateViewModel::class.java]
        }
    }

    /**
     * Receives the user actions forwarded by DashboardMapFragment, which gets this object in its
     * constructor. Every navigating action goes through navigateWithConditionIfDashboard, so a
     * second tap after navigation has started does nothing.
     */
    private val mapCallback = object : DashboardMapCallback {
        override fun onVehicleInfoRequested(vehicle: VehicleAsset) {
            navigateWithConditionIfDashboard {
                val bundle = Bundle().apply {
                    putParcelable("vehicle", vehicle)
                }

                // The title gets its transition name before the extras are built, so the name on
                // the view matches the key in the shared-element map below.
                val vehicleDetailsTitle = requireView().findViewById<TextView>(ViewIds.VEHICLE_DETAILS_TITLE)
                vehicleDetailsTitle.transitionName = "vehicleDetailsLabelTransition"

                // Each view is paired with the transition name that the destination must use for
                // its matching view; for example, the title is paired with
                // vehicleDetailsLabelTransition.
                val builder = FragmentNavigator.Extras.Builder().apply {
                    addSharedElements(
                        mapOf(
                            requireView().findViewById<TextView>(ViewIds.VEHICLE_DETAILS_TITLE) to "vehicleDetailsLabelTransition",
                            requireView().findViewById<ImageView>(ViewIds.VEHICLE_ARROW_TRANSITION) to "vehicleArrowTransition",
                            requireView().findViewById<VehicleDetailsSectionView>(ViewIds.VEHICLE_DETAILS_ROOT) to "vehicleDetailsTransition"
                        )
                    )
                }
                val extras = builder.build()

                // The vehicle bottom sheet is expanded just before navigating, so the shared
                // elements leave from the sheet's expanded layout.
                requireView().findViewById<VehicleDetailsBottomSheet>(ViewIds.VEHICLE_BOTTOM_SHEET)
                    .setState(BottomSheetBehavior.STATE_EXPANDED)
                navigate(R.id.action_dashboardFragment_to_vehicleDetailsFragment, bundle, null, extras)
            }
        }

        override fun onSearchCleared() {
            recentSearchViewModel?.clearRecentSearches()
        }

        override fun onVehicleFocusRequested(vehicle: VehicleAsset) {
            // The trace is logged before the destination check, so it is recorded even when the
            // navigation is skipped.
            homeViewModel?.logTrace(19, "Reg.no ${vehicle.licensePlate}")
            navigateWithConditionIfDashboard {
                val bundle = Bundle().apply {
                    putParcelable("vehicle", vehicle)
                }
                navigate(R.id.action_dashboardFragment_to_tripsListFragment, bundle, null)
            }
        }

        override fun onSearchQueryUpdated(query: String) {
            recentSearchViewModel?.saveSearch(query)
        }

        override fun onAssetsListShown() {
            dashboardViewModel?.refreshAll()
        }

        override fun onVehicleDeselected() {
            dashboardViewModel?.clearTrips()
        }

        override fun onVehicleSelected(vehicleId: String) {
            dashboardViewModel?.watchVehicle(vehicleId)
        }

        override fun onAssetSelected(asset: FleetItem) {
            navigateWithConditionIfDashboard {
                val bundle = Bundle().apply {
                    putParcelable("asset", asset)
                }
                navigate(R.id.action_dashboardFragment_to_historyFragment, bundle, null)
            }
        }

        override fun onRecenterClicked() {
            navigateWithConditionIfDashboard {
                val fab = requireView().findViewById<FloatingActionButton>(ViewIds.USER_FAB)

                val extras = FragmentNavigator.Extras.Builder()
                    .addSharedElements(mapOf(fab to "userIconTransition"))
                    .build()

                navigate(R.id.action_dashboardFragment_to_settingsFragment, null, null, extras)
            }
        }

        override fun onFiltersReset() {
            equipmentFilterViewModel?.notifyEquipmentLiveState()
            equipmentFilterViewModel?.loadCurrentFilters()
        }

        override fun onVehicleStopped(vehicleId: String, endPositionTime: Date) {
            vehiclePathViewModel?.fetchPath(vehicleId, endPositionTime)
        }

        override fun onEquipmentSelected(equipmentAsset: Vehicle) {
            navigateWithConditionIfDashboard {
                val bundle = Bundle().apply {
                    putParcelable("asset", equipmentAsset)
                }
                navigate(R.id.action_dashboardFragment_to_sensorReadingsDetailsFragment, bundle, null)
            }
        }

        override fun onFilterAssets() {
            // The event is logged and the interaction flag is set outside the destination check,
            // so both happen even if the navigation below is skipped.
            eventLogger.logEvent("clicked_filter_button")
            dashboardMapController.isUserInteracting = true
            navigateWithConditionIfDashboard {
                val sharedElements = mutableMapOf<View, String>()

                val activeFiltersContainer = requireView()
                    .findViewById<FilterComponent>(ViewIds.FILTER_CONTAINER)
                    .findViewById<RecyclerView>(ViewIds.FILTER_RECYCLER_VIEW)

                // Only the first two filter items are shared, with the same names that
                // filterListener.onLayoutPass assigns. An item that is not laid out yields null
                // and is simply left out of the transition.
                activeFiltersContainer.getItemViewAt(0)?.let { view ->
                    sharedElements[view] = "vehicleFiltersTransition"
                    view.transitionName = "vehicleFiltersTransition"
                }

                activeFiltersContainer.getItemViewAt(1)?.let { view ->
                    sharedElements[view] = "equipmentFiltersTransition"
                    view.transitionName = "equipmentFiltersTransition"
                }

                val builder = FragmentNavigator.Extras.Builder()
                builder.addSharedElements(sharedElements)
                val extras = builder.build()

                val bundle = Bundle().apply {
                    // This is true only when the view model exists, the equipment list has a value
                    // and that list contains a vehicle. A null anywhere in the chain gives false
                    // because of the == true comparison.
                    putBoolean("needsPostpone", dashboardViewModel?.getEquipmentAssets()?.value?.hasAnyVehicle() == true)
                }

                navigate(R.id.action_dashboardFragment_to_filterFragment, bundle, null, extras)
            }
        }

        override fun onVisibleAssetsChanged(assetsList: List<FleetItem>) {
            dashboardViewModel?.updateAssets(assetsList)
        }

        override fun onEquipmentStateChanged(asset: Vehicle, equipmentLiveState: EquipmentLiveState) {
            navigateWithConditionIfDashboard {
                val bundle = Bundle().apply {
                    putParcelable("live_state", equipmentLiveState)
                    putParcelable("asset", asset)
                }
                navigate(R.id.action_dashboardFragment_to_equipmentLiveStateFragment, bundle, null)
            }
        }

        override fun onSearchQueryConfirmed(query: String) {
            recentSearchViewModel?.removeSearch(query)
        }

        // The Bundle named type is passed through unchanged as the dialog's arguments.
        override fun onAssetBundleRequested(type: Bundle) {
            navigateWithConditionIfDashboard {
                navigate(R.id.action_dashboardFragment_to_inaccuratePositionDialog, type)
            }
        }

        override fun onScanRunning() {
            resetPeripherals()
        }

        // This needs the host activity to be a DashboardActivity, because the unchecked cast
        // throws otherwise; the same holds for onScanRequested.
        override fun onScanStopped() {
            (activity as DashboardActivity).stopScanning()
        }

        override fun onScanRequested() {
            (activity as DashboardActivity).startScanning()
            // Passing true tints the radar button steel grey; see updateRadarButton.
            updateRadarButton(true)
        }

        override fun onRelayPermissionRequested() {
            activity?.apply {
                // The request code 100 reaches the activity's result handling rather than this
                // fragment's. The fade animations replace the default transition between the
                // activities.
                startActivityForResult(Intent(this, MiniRelayPermissionsActivity::class.java), 100)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }

        override fun onOverlayActiveChanged(positive: Boolean) {
            appReviewViewModel?.setPromptVisible(positive)
        }
    }

    // Runs the action only while the dashboard is the current destination
    private fun navigateWithConditionIfDashboard(
        action: () -> Unit
    ) {
        // If there is no current destination, or it is not the dashboard, the action is dropped
        // without any error or log.
        val navController = findNavController()
        val currentDestination = navController.currentDestination ?: return

        if (currentDestination.id != R.id.dashboardFragment) return
        action()
    }

    /**
     * Binds the buttons of the current view, so it has to run again on every new view. It relies
     * on both controllers already existing, which is why it runs at the end of onMapReady or after
     * restoreState.
     */
    private fun setupClickListeners() {

        requireView().findViewById<FloatingActionButton>(ViewIds.USER_FAB).setOnClickListener(dashboardViewController.recenterClickListener)

        requireView().findViewById<FloatingActionButton>(ViewIds.FLOATING_ACTION_BUTTON).setOnClickListener(dashboardViewController.layersClickListener)

        requireView().findViewById<FloatingActionButton>(ViewIds.BLUETOOTH_FAB).setOnClickListener(dashboardViewController.miniRelayClickListener)

        requireView().findViewById<View>(ViewIds.REVIEW_CARD).setOnClickListener(dashboardViewController.appReviewClickListener)

        requireView().findViewById<FloatingActionButton>(ViewIds.RERUN_ASSET_CALL_FAB).setOnClickListener {
            // The button only acts when the assets LiveData already holds a value. It then marks
            // the camera as moving, stops location updates and hands the items to the map
            // controller.
            dashboardViewModel?.getAssets()?.value?.let { items ->
                dashboardMapController.isCameraMoving = true
                dashboardMapController.stopLocationUpdates()
                dashboardMapController.setItems(items)
            }
        }

        requireView().findViewById<FloatingActionButton>(ViewIds.PERMISSION_FAB).setOnClickListener {
            // The permission helper is set up again on every click with this fragment, which
            // receives the result in onRequestPermissionsResult. The request itself is made only
            // while the fragment is attached to an activity.
            permissionManager.initPermissionHelper(this@DashboardFragment)
            activity?.let { act ->
                eventLogger.logEvent("clicked_map_location")
                permissionManager.requestLocationPermission(
                    act,
                    dashboardViewController.locationPermissionAction,
                    { },
                    dashboardViewController.locationDeniedAction
                )
            }
        }
    }

    /**
     * This is a one-time step per preferences store. On the first call the flag is false, so it is
     * set to true and deactivated assets are hidden. Every later call finds the flag true and does
     * nothing.
     */
    fun applyFirstRunFilters() {
        if (!preferencesUtil.getBoolean("set_disabled_filters", false)) {
            preferencesUtil.putBoolean("set_disabled_filters", true)
            equipmentFilterViewModel?.applyFilter(FilterType.ASSETS_HIDE_DEACTIVATED)
        }
    }

    private fun observeLocationTracking() {
        // Connects the review prompt signal to the view controller's backPressedObserver, with the
        // fragment as lifecycle owner.
        appReviewViewModel?.getReviewPromptSignal()?.observe(this, dashboardViewController.backPressedObserver)
    }

    /**
     * Runs only from onMapReady, so once per fragment instance. Because the owner is the fragment
     * and not its view, these registrations stay in place when the view is recreated. The
     * equipment asset list is observed twice: once to start input-state updates and once by
     * wholeAssetsObserver.
     */
    private fun observeViewModels() {
        dashboardViewModel?.getAssets()?.observe(this, dashboardViewController.assetsObserver)
        dashboardViewModel?.getEquipmentAssets()?.observe(this, object : Observer<List<FleetItem>> {
            override fun onChanged(assetsList: List<FleetItem>) {
                startEquipmentStateUpdates(assetsList)
            }
        })
        equipmentFilterViewModel?.filtersLiveDataValue?.observe(this, dashboardViewController.filtersObserver)
        dashboardViewModel?.getEquipmentAssets()?.observe(this, dashboardViewController.wholeAssetsObserver)

        // The filter view model gets the same LiveData object, so it reads the dashboard's
        // equipment list directly instead of a copy. Both view models also share one live-state
        // provider.
        equipmentFilterViewModel?.equipmentLiveData = dashboardViewModel?.getEquipmentAssets()
        equipmentFilterViewModel?.equipmentLiveStateCallback = dashboardViewController.liveStateProvider
        dashboardViewModel?.equipmentLiveStateCallback = dashboardViewController.liveStateProvider
        recentSearchViewModel?.getRecentSearches()?.observe(this, dashboardViewController.recentSearchesObserver)
        vehiclePathViewModel?.getPathLiveData()?.observe(this, dashboardViewController.vehicleRouteObserver)
        // Existing trips observers for this owner are cleared first, so the trips list ends up
        // with exactly one observer from this fragment.
        dashboardViewModel?.getTrips()?.removeObservers(this)
        dashboardViewModel?.getTrips()?.observe(this, dashboardViewController.tripsObserver)
        dashboardViewModel?.getPeripherals()?.observe(this, dashboardViewController.miniScanObserver)
        dashboardViewModel?.getHasEquipmentAssets()?.observe(this, dashboardViewController.radarVisibilityObserver)
        vehiclePathViewModel?.getClearSignal()?.observe(this, reviewPromptObserver)
        equipmentInputStateViewModel?.stateLiveData?.observe(this, dashboardViewController.liveStateObserver)

        // The flag is read once, here. The two debug text views are shown and fed only if tracking
        // was enabled at this moment.
        if(FlagStore.trackingEnabled) {
            requireView().findViewById<TextView>(ViewIds.DEBUG_PROCESSED_VEHICLES).setVisibility(true)
            requireView().findViewById<TextView>(ViewIds.DEBUG_VEHICLE_PATH).setVisibility(true)
            vehiclePathViewModel?.getVehiclesLog()?.observe(this, processedVehiclesDebugObserver)
            vehiclePathViewModel?.getPathLog()?.observe(this, pathLocationsDebugObserver)
        }
    }

    private fun observeUserInfo() {
        // For each user info, the user's country is looked up and the camera is fitted to that
        // country's southwest and northeast corners. If no country is found, nothing happens. The
        // !! chain throws if the geometry, the bounds or either corner is missing.
        homeViewModel?.getUserInfoState()?.observe(this, object : Observer<UserInfo> {
            override fun onChanged(userInfo: UserInfo) {
                context?.let {
                    var decodedCountry = it.findUserCountry(userInfo)
                    decodedCountry?.let { country ->
                        val southwestLatLng =
                            country.geometry!!.bounds!!.southwest!!.toLatLng()
                        val northeastLatLng =
                            country.geometry!!.bounds!!.northeast!!.toLatLng()
                        dashboardMapController.fitBoundsSafely(listOf(southwestLatLng, northeastLatLng))
                    }
                }
            }
        })
    }

    /**
     * Runs before observeViewModels in onMapReady. LiveData gives its latest value to an observer
     * when it starts observing, so a value published in between is not lost.
     */
    private fun loadInitialData() {
        dashboardViewModel?.loadAssets()
        dashboardViewModel?.loadCapabilities()
        recentSearchViewModel?.loadRecentSearches()
        equipmentFilterViewModel?.loadCurrentFilters()
    }

    /**
     * Maps the quick filter types to analytics event names. Any other filter type logs nothing.
     */
    private fun trackQuickFilterClick(filterType: FilterType) {
        when (filterType) {
            FilterType.VEHICLES_ALL -> eventLogger.logEvent("clicked_quick_filter_all_vehicles")
            FilterType.VEHICLES_MOVING -> eventLogger.logEvent("clicked_quick_filter_moving")
            FilterType.VEHICLES_PARKED -> eventLogger.logEvent("clicked_quick_filter_parked")
            FilterType.VEHICLES_IDLING -> eventLogger.logEvent("clicked_quick_filter_idling")
            FilterType.EQUIPMENT_ALL -> eventLogger.logEvent("clicked_quick_filter_equipment_all")
            FilterType.EQUIPMENT_OPERATING -> eventLogger.logEvent("clicked_quick_filter_equipment_operating")
            FilterType.EQUIPMENT_OFF -> eventLogger.logEvent("clicked_quick_filter_equipment_off")
            else -> { /* do nothing */ }
        }
    }

    private fun resetPeripherals() {
        dashboardViewModel?.clearPeripherals()
    }

    /**
     * Only vehicles that are not minis are kept. For example, the items [Vehicle a, mini Vehicle
     * b, a non-Vehicle item c] give the ids [a]. If the resulting list is empty, no updates are
     * started.
     */
    private fun startEquipmentStateUpdates(assetsList: List<FleetItem>) {
        val callIds = assetsList
            .mapNotNull { it as? Vehicle }
            .filterNot { it.isMini }
            .map { it.itemId }

        if (callIds.isNotEmpty()) {
            equipmentInputStateViewModel?.startEquipmentInputStateUpdates(callIds)
        }
    }

    /**
     * The result is forwarded to the permission manager so that the request started from the
     * permission button can finish.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionManager.onPermissionResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Layout stable and drawn behind the navigation bar
        view.systemUiVisibility = 768
        // The enter transition stays postponed until filterListener.onLayoutPass calls
        // startPostponedEnterTransition.
        postponeEnterTransition()
        eventLogger.logEvent("screen_map")
        if (googleMap != null) {
            // Map is already set up, only the new view has to be bound again
            restoreState(view)
            setupClickListeners()
            setupFabColors()
        } else {
            // The view controller is created only on the first view, and it gets both listener
            // objects of this fragment.
            dashboardViewController = DashboardMapFragment(
                view,
                preferencesUtil,
                mapCallback,
                eventLogger,
                permissionManager,
                filterListener,
                miniAssetMapper,
                appReviewHelper
            )
            // The tracker callback is registered once per fragment instance. The map is then
            // requested asynchronously, and the rest of the setup continues in onMapReady.
            vehicleLocationProcessor.registerCallback(vehicleLocationListener)
            (childFragmentManager.findFragmentById(R.id.fragmentMap) as SupportMapFragment).getMapAsync(this)
        }
        // Cleared on every view creation, so onResume resets the scan only if the flag is set
        // again after this point.
        dashboardViewModel?.isReloading = false
        appReviewViewModel?.checkRootDevice()
        // This observer is bound to the view's lifecycle and is removed with the view. Only a true
        // result shows the warning.
        appReviewViewModel?.rootedResult?.observe(viewLifecycleOwner, Observer<Boolean> {
            if (it) {
                showRootedDeviceWarning()
            }
        })
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        // The map controller has to exist before the following calls, because both the view
        // controller and the listeners read it.
        setupMapController(googleMap)
        dashboardMapController.setLocationPending(true)
        dashboardViewController.loadMapPreferences()
        dashboardViewController.setMiniOnboardingText()
        observeUserInfo()
        loadInitialData()
        observeLocationTracking()
        dashboardViewController.restoreSelectionState()
        observeViewModels()
        // Called after the current filters have been loaded and the filters LiveData is observed,
        // so the one-time filter goes through the normal filter flow.
        applyFirstRunFilters()
        setupClickListeners()
        setupFabColors()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_dashboard, container, false)
    }

    override fun onStop() {
        // The view controller's resumeMap is called before the base class stops.
        dashboardViewController.resumeMap()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // The review helper receives a CheckEvent on every resume.
        appReviewHelper.onEvent(CheckEvent)
        context?.let {
            // The radar button is recoloured from the current location readiness each time the
            // screen resumes.
            updateRadarButton(permissionManager.isLocationReady(it))
        }
        // If the dashboard view model is flagged as reloading, the found peripherals are cleared
        // and the scanning state is shown again.
        if (dashboardViewModel?.isReloading == true) {
            resetPeripherals()
            dashboardViewController.showScanningState()
        }
    }

    override fun onDestroyView() {
        // Runs before the base class's onDestroyView, while the view still exists.
        appReviewViewModel?.dismissWithDelay()

        super.onDestroyView()
    }

    /**
     * The radar icon is set again on every call. Its tint is steel grey when isReady is true and
     * the accent colour otherwise, so onScanRequested always shows it as ready.
     */
    private fun updateRadarButton(isReady: Boolean) {
        requireView().findViewById<FloatingActionButton>(ViewIds.BLUETOOTH_FAB).setImageResource(R.drawable.ic_radar)

        if (isReady){
            requireView().findViewById<FloatingActionButton>(ViewIds.BLUETOOTH_FAB).setDrawableColor(R.color.steel_grey)
        } else {
            requireView().findViewById<FloatingActionButton>(ViewIds.BLUETOOTH_FAB).setDrawableColor(R.color.accent)
        }
    }

    private fun setupMapController(googleMap: GoogleMap) {
        // The map controller is built around the map container and the view controller's listener
        // and provider. It is then handed back to the view controller, so each holds the other.
        dashboardMapController = MapController(
            requireView().findViewById<FrameLayout>(ViewIds.DASHBOARD_MAP),
            googleMap,
            vehicleLocationProcessor,
            dashboardViewController.mapListener,
            dashboardViewController.liveStateProvider,
            eventLogger,
            preferencesUtil
        )
        dashboardViewController.setMapController(dashboardMapController)
    }

    private val filterListener = object : FilterCallback {
        // Assigns the same transition names that onFilterAssets uses to the first two filter
        // items, then releases the enter transition postponed in onViewCreated. If this never
        // fires, that transition stays postponed.
        override fun onLayoutPass() {
            requireView().findViewById<FilterComponent>(ViewIds.FILTER_CONTAINER)
                .findViewById<RecyclerView>(ViewIds.FILTER_RECYCLER_VIEW)
                .getItemViewAt(0)?.transitionName = "vehicleFiltersTransition"

            requireView().findViewById<FilterComponent>(ViewIds.FILTER_CONTAINER)
                .findViewById<RecyclerView>(ViewIds.FILTER_RECYCLER_VIEW)
                .getItemViewAt(1)?.transitionName  = "equipmentFiltersTransition"
            startPostponedEnterTransition()
        }

        override fun onFiltersReset() {
            // This clears only the temporary filters, whereas mapCallback.onFiltersReset reloads
            // the current filters.
            equipmentFilterViewModel?.clearTemporaryFilters()
        }

        override fun onFilterSelected(filterType: FilterType) {
            // Marks the map as being used and flags the assets sheet before the filter is applied,
            // so the change is treated as user driven. The click is logged afterwards.
            dashboardMapController.isUserInteracting = true
            requireView().findViewById<AssetsBottomSheet>(ViewIds.ASSETS_BOTTOM_SHEET).filterUpdate = true
            equipmentFilterViewModel?.applyFilter(filterType)
            trackQuickFilterClick(filterType)
        }
    }

    private val vehicleLocationListener = object : ProcessedVehicleCallback {
        // Vehicles that leave are passed to the view controller and their tracking stops; vehicles
        // that enter start being tracked.
        override fun onVehiclesExited(vehicles: List<VehicleAsset>) {
            dashboardViewController.onVehicleFocusRequested(vehicles)
            vehiclePathViewModel?.stopTracking(vehicles)
        }

        override fun onVehiclesEntered(vehicles: List<VehicleAsset>) {
            vehiclePathViewModel?.startTracking(vehicles)
        }
    }

    private val reviewPromptObserver = object : Observer<Unit> {
        // Each signal from the path view model's clear signal resets the tracker to an empty
        // vehicle list.
        override fun onChanged(value: Unit) {
            vehicleLocationProcessor.updateVehicles(emptyList())
        }
    }

    private val processedVehiclesDebugObserver = object : Observer<String> {
        // Both debug observers write the text into their own debug view; they are registered only
        // when tracking is enabled.
        override fun onChanged(text: String) {
            requireView().findViewById<TextView>(ViewIds.DEBUG_PROCESSED_VEHICLES).text = text
        }
    }

    private val pathLocationsDebugObserver = object : Observer<String> {
        override fun onChanged(text: String) {
            requireView().findViewById<TextView>(ViewIds.DEBUG_VEHICLE_PATH).text = text
        }
    }

    /**
     * The bluetooth button is left out because updateRadarButton sets its tint.
     */
    private fun setupFabColors() {
        val fabs = listOf(
            requireView().findViewById<FloatingActionButton>(ViewIds.USER_FAB),
            requireView().findViewById<FloatingActionButton>(ViewIds.RERUN_ASSET_CALL_FAB),
            requireView().findViewById<FloatingActionButton>(ViewIds.FLOATING_ACTION_BUTTON),
            requireView().findViewById<FloatingActionButton>(ViewIds.PERMISSION_FAB)
        )
        fabs.performAction(SteelGreyFabSetter)
    }

    private fun restoreState(view: View) {
        // The view controller is rebound first, so the values pushed below land on the new view.
        dashboardViewController.rebindView(view)

        // These are the view models' current values and may be null if nothing has been published
        // yet. They are pushed directly because the existing observers fire only when a value
        // changes.
        val isScanning = dashboardViewModel?.getHasEquipmentAssets()?.value
        val miniAssets = dashboardViewModel?.getPeripherals()?.value
        val filteredAssets = dashboardViewModel?.getAssets()?.value
        val fleetItems = dashboardViewModel?.getEquipmentAssets()?.value
        val trips = dashboardViewModel?.getTrips()?.value
        val recentList = recentSearchViewModel?.getRecentSearches()?.value
        val currentFilter = equipmentFilterViewModel?.filtersLiveDataValue?.value

        dashboardViewController.onScanStateChanged(isScanning, miniAssets)
        dashboardViewController.updateAssetsList(filteredAssets)
        dashboardViewController.setWholeAssetsList(fleetItems)
        dashboardViewController.setTrips(trips)
        dashboardViewController.setRecentSearches(recentList)
        dashboardViewController.applyFilters(currentFilter)

        // Update UI
        dashboardViewController.restoreSelectionState()
        dashboardMapController.setLocationPending(true)
        // The map controller is pointed at the map container of the new view.
        dashboardMapController.setRootView(requireView().findViewById<FrameLayout>(ViewIds.DASHBOARD_MAP))
    }

}
