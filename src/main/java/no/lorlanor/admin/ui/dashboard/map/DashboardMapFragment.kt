/*
 * Drives the dashboard map screen by wiring a root view's bottom sheets, search view, filter chips
 * and floating buttons to a MapController, and by forwarding user actions to a
 * DashboardMapCallback. Observers receive asset lists, filters, trips, vehicle routes, scan
 * results and equipment live states, then update the sheets and the marker set. A chosen asset is
 * routed through openAssetDetails into the vehicle or equipment details sheet. The shared flags
 * sheetsExpanded, skipNextToggle, pendingSelection and animateFilters keep toggleMapOverlays in
 * step with sheet hide and show callbacks. setMapController must run before most handlers fire,
 * because only resumeMap and the insets listener check whether the lateinit controller is set;
 * rebindView repeats the setup on a new view.
 */
package no.lorlanor.admin.ui.dashboard.map

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.extensions.applyBottomInsetsToMargin
import no.lorlanor.admin.extensions.applyBottomInsetsToPadding
import no.lorlanor.admin.extensions.setColorFilter as applyColorFilter
import no.lorlanor.admin.extensions.applyTopInsetsToMargin
import no.lorlanor.admin.extensions.applyWindowInsetsToMaxHeight
import no.lorlanor.admin.extensions.filterByMini as filterMinis
import no.lorlanor.admin.extensions.getActivity
import no.lorlanor.admin.extensions.getColor as getColorCompat
import no.lorlanor.admin.extensions.handleSearchViewListWithKeyboard
import no.lorlanor.admin.extensions.containAnyEquipment as hasAnyEquipment
import no.lorlanor.admin.extensions.containAnyMini as hasAnyMini
import no.lorlanor.admin.extensions.containAnyVehicle as hasAnyVehicle
import no.lorlanor.admin.extensions.containNoEquipment as hasNoEquipment
import no.lorlanor.admin.extensions.containNoMinis as hasNoMinis
import no.lorlanor.admin.extensions.containNoVehicles as hasNoVehicles
import no.lorlanor.admin.extensions.hideKeyboard
import no.lorlanor.admin.extensions.applyRestoreLocationState as hideNoLocationState
import no.lorlanor.admin.extensions.isVisible as isViewVisible
import no.lorlanor.admin.extensions.getEquipmentNumber as miniSerialNumber
import no.lorlanor.admin.extensions.perform as performAction
import no.lorlanor.admin.extensions.applyNoLocationState as showNoLocationState
import no.lorlanor.admin.extensions.startBottomSlideAnimation
import no.lorlanor.admin.extensions.startTopSlideAnimation
import no.lorlanor.admin.extensions.logAssetScreen as trackAssetClick
import no.lorlanor.admin.extensions.logWarning as trackIssueClick
import no.lorlanor.admin.extensions.logDirectionsClick as trackSelectedAsset
import no.lorlanor.admin.review.ReviewPromptCondition
import no.lorlanor.admin.common.review.SearchItemClickedEvent
import no.lorlanor.admin.filter.AssetFilter
import no.lorlanor.admin.model.path.Path as VehicleRoute
import no.lorlanor.admin.trips.model.Trip
import no.lorlanor.admin.tools.customview.AbaxSearchView
import no.lorlanor.admin.tools.customview.TooltipView
import no.lorlanor.admin.tools.customview.filter.FilterComponent
import no.lorlanor.admin.ui.dashboard.bottomsheet.AssetsBottomSheet
import no.lorlanor.admin.ui.dashboard.bottomsheet.MapTypeBottomSheet
import no.lorlanor.admin.ui.dashboard.bottomsheet.details.EquipmentDetailsBottomSheet
import no.lorlanor.admin.ui.dashboard.bottomsheet.details.VehicleDetailsBottomSheet
import no.lorlanor.admin.ui.dashboard.bottomsheet.mini.MiniRelayScanningBottomSheet
import no.lorlanor.admin.ui.dashboard.bottomsheet.mini.RelayInfoFactory
import no.lorlanor.admin.ui.dashboard.singleton.VehicleAnimator
import no.lorlanor.admin.utils.AnalyticsTracker
import no.lorlanor.admin.utils.EventParam
import no.lorlanor.admin.utils.PreferencesStore
import no.lorlanor.admin.utils.PreferencesStore.StorageType
import no.lorlanor.admin.utils.BlendMode as TintMode
import no.lorlanor.admin.extensions.hideKeyboard as hideSoftKeyboard
import app.asset.Vehicle as EquipmentAsset
import app.asset.FleetItem
import app.asset.VehicleAsset
import app.asset.state.AssetIssue
import app.search.item.SearchQuery
import equipment.status.EquipmentLiveState
import no.lorlanor.map.rating.events.MapBrowsedEvent
import no.lorlanor.map.ui.base.BaseMapFragment
import app.ui.mapmarker.PositionResolver as LiveStateProvider
import no.lorlanor.map.ui.search.SearchListView
import app.map.layers.DetailsSheetView as DetailsBottomSheet
import app.map.layers.AssetsSheetView as ListBottomSheet
import app.map.layers.MapLayerSheet as MapLayersBottomSheet
import app.ui.callbacks.AssetListener
import app.ui.callbacks.MapListener as DetailsListener
import no.lorlanor.minirelay.location.LocationPermissionManager
import no.lorlanor.admin.extensions.visibility as setVisibilityFromBoolean
import no.lorlanor.minirelay.location.showDialogForEnableLocation as showLocationDisabledDialog
import no.lorlanor.minirelay.location.showDialogForPermissions as showPermissionsDialog
import no.lorlanor.minirelay.model.MiniAsset
import no.lorlanor.minirelay.model.Peripheral
import no.lorlanor.minirelay.scanview.ScanState
import no.lorlanor.minirelay.list.adapter.MiniClickListener
import no.lorlanor.minirelay.scanview.ScanSheetLayout.Callback as ScanSheetCallback

/**
 * Controls map interactions, filters, scanning and bottom sheets for the dashboard.
 */
class DashboardMapFragment(
    view: View,
    private val preferencesUtil: PreferencesStore,
    private val eventCallback: DashboardMapCallback,
    private val eventLogger: AnalyticsTracker,
    private val permissionManager: LocationPermissionManager,
    private val filterCallback: FilterComponent.FilterCallback,
    private val miniAssetMapper: RelayInfoFactory,
    private val appReviewHelper: ReviewPromptCondition
) : BaseMapFragment() {
    /**
     * Supplied through setMapController. Because it is lateinit, any handler that reaches it
     * before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var dashboardMapController: MapController<FleetItem>
    /**
     * Bottom system inset plus the assets sheet's original peek height, recomputed on every insets
     * pass. It becomes the assets sheet peek height and the map's bottom sheet peek height; for
     * example, a 48 px inset and a 120 px peek give 168. It stays 0 until insets first arrive.
     */
    private var mapPadding = 0
    /**
     * Set when a marker tap has to close an open details sheet first. The details callback
     * onMapLoaded then opens the stored selection instead of clearing it, and resets this flag.
     */
    private var pendingSelection = false
    /**
     * Mirrors the tracking state reported through onLocationTrackingChanged, and decides whether
     * the location action stops or starts tracking.
     */
    private var myLocationActive = false
    /**
     * When true, the next toggleMapOverlays call only clears this flag and slides nothing, so one
     * selection change does not flip the overlays an extra time.
     */
    private var skipNextToggle = false
    /**
     * Replaced by rebindView. Nearly every view is looked up through it at call time, so handlers
     * act on the current view after a rebind.
     */
    private var rootView = view
    /**
     * Lazy, because vehicleSpeedCallback is declared further down and is still null while earlier
     * initialisers run; by the time an observer first touches this property, every field has been
     * initialised.
     */
    private val viewModel by lazy { VehicleAnimator(vehicleSpeedCallback) }
    /**
     * True while the floating buttons, search view, filter chips and assets sheet are shown.
     * Flipped by toggleMapOverlays and restoreSelectionState.
     */
    private var sheetsExpanded = true
    /**
     * Cleared by restoreSelectionState so that the next toggle slides views without animation;
     * toggleMapOverlays sets it back to true after each real toggle.
     */
    private var animateFilters = true
    /**
     * Relay rows built from the latest scan, matched to equipment. It is cleared and rebuilt on
     * every scan update, and its size is the badge count.
     */
    private var miniAssets = mutableListOf<MiniAsset>()
    /**
     * Latest live state per equipment id, kept from every liveStateObserver update. It is read by
     * liveStateProvider and passed into the details sheet by openAssetDetails.
     */
    private val liveStates = mutableMapOf<String, EquipmentLiveState>()

    /**
     * Toggles tracking. If tracking is active it stops. Otherwise tracking starts only when the
     * GPS or network provider is enabled; if neither is, the enable-location dialog is shown
     * instead.
     */
    val locationPermissionAction: () -> Unit = {
        if (myLocationActive) {
            dashboardMapController.stopLocationIfActive()
        } else {
            if (permissionManager.isGpsOrNetworkEnabled(rootView.context)) {
                dashboardMapController.startLocationTracking()
            } else {
                rootView.context.showLocationDisabledDialog()
            }
        }
    }

    /**
     * The first denial only stores the neverAskLocation flag. Every later denial finds the flag
     * set and shows the permissions dialog.
     */
    val locationDeniedAction: () -> Unit = {
        if (preferencesUtil.getBoolean("neverAskLocation", false)) {
            rootView.showPermissionsDialog("package")
        } else {
            preferencesUtil.putBoolean("neverAskLocation", true)
        }
    }

    /**
     * Hides the assets sheet first, which also reports the overlay as active, then expands the map
     * type sheet.
     */
    val layersClickListener = View.OnClickListener {
        eventLogger.logEvent("screen_map_layers")
        hideAssetsSheet()
        rootView.findViewById<MapTypeBottomSheet>(ViewIds.BOTTOM_SHEET_MAP_TYPE).state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Any tap permanently dismisses the onboarding tooltip through a flag in APP storage. With
     * location ready, it expands the scanning sheet: the sheet shows its initial state if the
     * scanner flag is off, and otherwise the callback is told a scan is running. Without location,
     * the callback is asked to request permission.
     */
    val miniRelayClickListener = View.OnClickListener {
        rootView.findViewById<TooltipView>(ViewIds.LAYOUT_MINI_RELAY_TOOLTIP).setVisibilityFromBoolean(false)
        preferencesUtil.putBoolean("mini_relay_tooltip_shown", true, StorageType.APP)
        eventLogger.logEvent("clicked_mini_relay_button")
        if (permissionManager.isLocationReady(rootView.context)) {
            rootView.findViewById<MiniRelayScanningBottomSheet>(ViewIds.BOTTOM_SHEET_MINI_RELAY).state = BottomSheetBehavior.STATE_EXPANDED
            if (!preferencesUtil.getBoolean("scanner_enabled", false)) {
                rootView.findViewById<MiniRelayScanningBottomSheet>(ViewIds.BOTTOM_SHEET_MINI_RELAY).scanningState = ScanState.INITIAL
            } else {
                eventCallback.onScanRunning()
            }
        } else {
            eventCallback.onRelayPermissionRequested()
        }
    }

    val recenterClickListener = View.OnClickListener {
        eventCallback.onRecenterClicked()
    }

    /**
     * Delegates to mapListener.onMapClicked, so a tap closes the topmost open sheet or, if none is
     * open, toggles the overlays.
     */
    val appReviewClickListener = View.OnClickListener {
        mapListener.onMapClicked()
    }

    private val searchCallback = object : AbaxSearchView.SearchCallback {
        // Gaining focus marks the overlay active and lets the result list adjust for the keyboard.
        // Losing focus re-checks whether all sheets are collapsed, which can feed the debounced
        // review prompt.
        override fun onFocusChanged(focused: Boolean) {
            eventCallback.onOverlayActiveChanged(focused)
            rootView.handleSearchViewListWithKeyboard(focused)
            if (focused) {
                eventLogger.logEvent("screen_search")
            } else {
                updateSheetsCollapsedState()
            }
        }

        override fun onQueryChanged(query: String) {
            // Filtering happens inside the search list view against the lists it was given by the
            // observers.
            rootView.findViewById<SearchListView>(ViewIds.LAYOUT_SEARCH_LIST).filterByQuery(query)
        }

        override fun onFilterClick() {
            eventCallback.onFilterAssets()
        }
    }

    // Asks for an app review once all sheets have stayed collapsed for a second.
    private val sheetsCollapsedSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>().also { subject ->
        subject.debounce(1000L, TimeUnit.MILLISECONDS)
            .filter { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { appReviewHelper.onEvent(MapBrowsedEvent) }
    }

    /**
     * Routes actions in the search result list to the map, the filter component and the callback.
     */
    private val listCallback = object : SearchListView.Callback {
        override fun onClearAllClicked() {
            eventCallback.onSearchCleared()
        }

        // Rebuilds the filter chips from the component's own state, then tells the callback that
        // filters were reset.
        override fun onFilterLabelClicked() {
            rootView.findViewById<FilterComponent>(ViewIds.FILTER_COMPONENT).updateFilters()
            eventCallback.onFiltersReset()
        }

        // Records the review event and confirms the current query, then drops focus and hides the
        // assets sheet. Next it copies the marker's live position, and its rotation for vehicles,
        // onto the asset, because VehicleAnimator moves markers ahead of the asset data. Finally
        // it opens fresh details. If no marker exists for the id, the stored location is used
        // unchanged.
        override fun onAssetSelected(asset: FleetItem) {
            appReviewHelper.onEvent(SearchItemClickedEvent)
            eventCallback.onSearchQueryConfirmed(rootView.findViewById<SearchListView>(ViewIds.LAYOUT_SEARCH_LIST).currentQuery)
            eventLogger.logEvent("clicked_search_item")
            rootView.findViewById<AbaxSearchView>(ViewIds.SEARCH_VIEW).findViewById<EditText>(ViewIds.SEARCH_VIEW_INPUT).clearFocus()
            hideAssetsSheet()
            dashboardMapController.findMarker(asset.itemId)?.let {
                asset.location?.latLng = it.position
                if (asset is VehicleAsset) {
                    asset.location?.course = it.rotation
                }
            }
            rootView.findViewById<AbaxSearchView>(ViewIds.SEARCH_VIEW).findViewById<EditText>(ViewIds.SEARCH_VIEW_INPUT).hideSoftKeyboard()
            openAssetDetails(asset, false)
        }

        // Puts the chosen recent query into the input and places the cursor at its end, e.g. after
        // "van 12" the selection index is 6.
        override fun onSearchSubmitted(query: String) {
            rootView.findViewById<AbaxSearchView>(ViewIds.SEARCH_VIEW).findViewById<EditText>(ViewIds.SEARCH_VIEW_INPUT).setText(query)
            rootView.findViewById<AbaxSearchView>(ViewIds.SEARCH_VIEW).findViewById<EditText>(ViewIds.SEARCH_VIEW_INPUT).setSelection(query.length)
            eventLogger.logEvent("clicked_recent_search_item")
        }

        override fun onRecentSearchSelected(query: String) {
            eventCallback.onSearchQueryUpdated(query)
        }

        override fun onListScrolled() {
            rootView.hideKeyboard()
        }
    }

    /**
     * Receives map events from the controller; its onMapClicked is also reused by
     * appReviewClickListener.
     */
    val mapListener = object : MapController.MapInteractionCallback {
        // Marks the asset as selected right away but defers opening it. The onMapLoaded callback
        // opens it once the currently open details sheet has hidden.
        private fun selectAfterClose(asset: FleetItem) {
            dashboardMapController.setSelectedAsset(asset)
            pendingSelection = true
        }

        // A different asset is handled in one of three ways. If the equipment sheet is expanded,
        // or the vehicle sheet is expanded or half-expanded, the new asset is queued and that
        // sheet is hidden. With no details sheet open, the asset opens directly. Tapping the asset
        // that is already selected hides its own details sheet instead.
        override fun onAssetClicked(asset: FleetItem) {
            trackAssetClick(asset, true, eventLogger, appReviewHelper)
            if (asset.itemId != dashboardMapController.getSelectedAsset()?.itemId) {
                if (rootView.findViewById<EquipmentDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_EQUIPMENT).getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    selectAfterClose(asset)
                    rootView.findViewById<EquipmentDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_EQUIPMENT).setState(BottomSheetBehavior.STATE_HIDDEN)
                } else {
                    val openStates = arrayOf(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED)
                    if (rootView.findViewById<VehicleDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_VEHICLE).getState() in openStates) {
                        selectAfterClose(asset)
                        rootView.findViewById<VehicleDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_VEHICLE).setState(BottomSheetBehavior.STATE_HIDDEN)
                    } else {
                        hideAssetsSheet()
                        openAssetDetails(asset, false)
                    }
                }
            } else {
                (if (asset is VehicleAsset) rootView.findViewById<VehicleDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_VEHICLE)
                else rootView.findViewById<EquipmentDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_EQUIPMENT)).setState(BottomSheetBehavior.STATE_HIDDEN)
            }
        }

        // Closes one thing per tap, in priority order: the map type sheet, then the vehicle sheet,
        // then the equipment sheet. Only when all are closed does it toggle the overlays and
        // update the map's bottom inset for the new sheetsExpanded value.
        override fun onMapClicked() {
            val openStates = arrayOf(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED)
            if (rootView.findViewById<MapTypeBottomSheet>(ViewIds.BOTTOM_SHEET_MAP_TYPE).state == BottomSheetBehavior.STATE_EXPANDED) {
                rootView.findViewById<MapTypeBottomSheet>(ViewIds.BOTTOM_SHEET_MAP_TYPE).state = BottomSheetBehavior.STATE_HIDDEN
            } else if (rootView.findViewById<VehicleDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_VEHICLE).getState() in openStates) {
                rootView.findViewById<VehicleDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_VEHICLE).setState(BottomSheetBehavior.STATE_HIDDEN)
            } else if (rootView.findViewById<EquipmentDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_EQUIPMENT).getState() in openStates) {
                rootView.findViewById<EquipmentDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_EQUIPMENT).setState(BottomSheetBehavior.STATE_HIDDEN)
            } else {
                toggleMapOverlays()
                dashboardMapController.applyBottomInset(sheetsExpanded)
            }
        }

        // Lets the animator know whether the marker is currently on screen after each camera stop.
        override fun onCameraIdle() {
            viewModel.updateLive(dashboardMapController.isMarkerVisible())
        }

        // Tints the location button with the accent colour while tracking and black otherwise, and
        // keeps myLocationActive in sync for the location action.
        override fun onLocationTrackingChanged(active: Boolean) {
            myLocationActive = active
            val colorRes = if (active) R.color.accent else R.color.black
            val drawable = rootView.findViewById<FloatingActionButton>(ViewIds.FAB_MY_LOCATION).drawable
            drawable.applyColorFilter(rootView.getColorCompat(colorRes), TintMode.SRC_IN)
        }
    }

    /**
     * Handles back by closing the first open layer: the expanded map type sheet, the expanded
     * equipment sheet, the expanded or half-expanded vehicle sheet, then an active search, whose
     * input loses focus and keyboard. Each case reports the overlay as inactive. If nothing is
     * open, it does nothing.
     */
    val backPressedObserver = Observer<Unit> {
        if (rootView.findViewById<MapTypeBottomSheet>(ViewIds.BOTTOM_SHEET_MAP_TYPE).state == BottomSheetBehavior.STATE_EXPANDED) {
            rootView.findViewById<MapTypeBottomSheet>(ViewIds.BOTTOM_SHEET_MAP_TYPE).state = BottomSheetBehavior.STATE_HIDDEN
            eventCallback.onOverlayActiveChanged(false)
        } else if (rootView.findViewById<EquipmentDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_EQUIPMENT).getState() == BottomSheetBehavior.STATE_EXPANDED) {
            rootView.findViewById<EquipmentDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_EQUIPMENT).setState(BottomSheetBehavior.STATE_HIDDEN)
            eventCallback.onOverlayActiveChanged(false)
        } else if (rootView.findViewById<VehicleDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_VEHICLE).getState() in
            arrayOf(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HALF_EXPANDED)
        ) {
            rootView.findViewById<VehicleDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_VEHICLE).setState(BottomSheetBehavior.STATE_HIDDEN)
            eventCallback.onOverlayActiveChanged(false)
        } else if (rootView.findViewById<AbaxSearchView>(ViewIds.SEARCH_VIEW).currentState == AbaxSearchView.SearchState.SEARCH) {
            val searchInput = rootView.findViewById<AbaxSearchView>(ViewIds.SEARCH_VIEW).findViewById<EditText>(ViewIds.SEARCH_VIEW_INPUT)
            searchInput.clearFocus()
            searchInput.hideSoftKeyboard()
            eventCallback.onOverlayActiveChanged(false)
        }
    }

    val assetsObserver = Observer<List<FleetItem>> {
        onAssetsLoaded(it)
    }

    /**
     * The full list feeds search and filter counting, whereas assetsObserver carries the list
     * shown on the map and in the sheet.
     */
    val wholeAssetsObserver = Observer<List<FleetItem>> {
        rootView.findViewById<SearchListView>(ViewIds.LAYOUT_SEARCH_LIST).wholeAssetsList = it
        rootView.findViewById<FilterComponent>(ViewIds.FILTER_COMPONENT).assetsList = it
    }

    /**
     * A non-empty filter list switches the assets sheet into its filtered state and highlights the
     * search filter icon; an empty list clears both. applyFilters does the same for a nullable
     * list.
     */
    val filtersObserver = Observer<List<AssetFilter>> { list ->
        val filters = list.map { it.filterType }
        rootView.findViewById<AssetsBottomSheet>(ViewIds.BOTTOM_SHEET_ASSETS).setStateForFilters(filters.isNotEmpty())
        rootView.findViewById<FilterComponent>(ViewIds.FILTER_COMPONENT).updateFilters(filters)
        rootView.findViewById<AbaxSearchView>(ViewIds.SEARCH_VIEW).setFilterIconState(filters.isNotEmpty())
    }

    val recentSearchesObserver = Observer<List<SearchQuery>> {
        rootView.findViewById<SearchListView>(ViewIds.LAYOUT_SEARCH_LIST).recentSearches = it
    }

    /**
     * Starts animating the route's vehicle; the animator reports positions back through
     * vehicleSpeedCallback.
     */
    val vehicleRouteObserver = Observer<VehicleRoute> {
        viewModel.animate(it, dashboardMapController.isMarkerVisible())
    }

    val miniScanObserver = Observer<List<Peripheral>> {
        onMiniRelayScanResults(it)
    }

    val radarVisibilityObserver = Observer<Boolean> {
        setRadarVisible(it)
    }

    /**
     * Stores every update, but refreshes the marker and resets filters only on the first state for
     * an id or when isOperating flips. For example, two operating states in a row for one id
     * update the map once; a following non-operating state updates it again.
     */
    val liveStateObserver = Observer<EquipmentLiveState> { newState ->
        val id = newState.equipmentId
        val oldState = liveStates[id]
        liveStates[id] = newState
        if (oldState == null || newState.isOperating() != oldState.isOperating()) {
            dashboardMapController.updateEquipmentState(newState)
            eventCallback.onFiltersReset()
        }
    }

    val tripsObserver = Observer<List<Trip>> {
        updateVehicleList(it)
    }

    /**
     * Lets the assets sheet read the latest live states without holding the map.
     */
    val liveStateProvider = object : LiveStateProvider {
        override fun resolve(id: String): EquipmentLiveState? = liveStates[id]
    }

    private val assetsSheetCallback = object : ListBottomSheet.StateChangedCallback {
        // Fades the filter chips as the assets sheet slides up: offset 0 gives alpha 1, offset
        // 0.25 gives 0.75 and offset 1 gives 0.
        override fun onSlide(offset: Float) {
            rootView.findViewById<FilterComponent>(ViewIds.FILTER_COMPONENT).alpha = 1 - offset
        }

        // Logs the assets list screen and reports it to the callback whenever the sheet is fully
        // expanded.
        override fun onExpanded() {
            eventLogger.logEvent("screen_assets_list")
            eventCallback.onAssetsListShown()
        }

        override fun onCollapsed() {}
    }

    private val assetListCallback = object : AssetListener {
        // skipNextToggle is set first, so the next toggleMapOverlays call only clears the flag.
        // The marker's live position is copied onto the asset before the details sheet opens, as
        // in the search path.
        override fun onAssetSelected(asset: FleetItem) {
            skipNextToggle = true
            trackAssetClick(asset, false, eventLogger, appReviewHelper)
            hideAssetsSheet()
            dashboardMapController.findMarker(asset.itemId)?.let {
                asset.location?.latLng = it.position
                if (asset is VehicleAsset) {
                    asset.location?.course = it.rotation
                }
            }
            openAssetDetails(asset, false)
        }

        // Copies each marker's current position onto its asset before reporting the visible set;
        // assets with no marker keep their stored location.
        override fun onAssetsChanged(assetsList: List<FleetItem>) {
            assetsList.forEach { asset ->
                dashboardMapController.findMarker(asset.itemId)?.let { marker ->
                    asset.location?.latLng = marker.position
                }
            }
            eventCallback.onVisibleAssetsChanged(assetsList)
        }
    }

    private val miniRelayCallback = object : MiniClickListener {
        // Hides the scanning sheet and opens the matching map asset through the list-selection
        // path. If no mini on the map has that id, the sheet still closes but nothing opens.
        override fun onMiniSelected(miniAsset: MiniAsset) {
            eventLogger.logEvent("clicked_detected_mini_from_scan_list", eventLogger.miniRelayScreen)
            rootView.findViewById<MiniRelayScanningBottomSheet>(ViewIds.BOTTOM_SHEET_MINI_RELAY).state = BottomSheetBehavior.STATE_HIDDEN
            dashboardMapController.getAssets().filterMinis().firstOrNull { it.itemId == miniAsset.id }?.let {
                assetListCallback.onAssetSelected(it)
            }
        }
    }

    private val scanningCallback = object : ScanSheetCallback {
        // Hiding the scanning sheet drops the keyboard, toggles the overlays back and collapses
        // the assets sheet.
        override fun onHidden() {
            rootView.findViewById<AbaxSearchView>(ViewIds.SEARCH_VIEW).findViewById<EditText>(ViewIds.SEARCH_VIEW_INPUT).hideKeyboard()
            toggleMapOverlays()
            rootView.findViewById<AssetsBottomSheet>(ViewIds.BOTTOM_SHEET_ASSETS).collapseSheet()
        }

        // Slides the overlays away only if they are showing, so repeated expansions do not bring
        // them back.
        override fun onExpanded() {
            if (sheetsExpanded) {
                toggleMapOverlays()
            }
        }

        // The scanner flag is persisted before the scan is requested, so results that arrive
        // afterwards pass the scanner_enabled checks in the scan handlers.
        override fun onRescan() {
            eventLogger.logEvent("clicked_scan_button", eventLogger.miniRelayScreen)
            preferencesUtil.putBoolean("scanner_enabled", true)
            eventCallback.onScanRequested()
            eventCallback.onScanRunning()
        }

        // Stopping clears the flag, the cached relay rows, the sheet's list and the badge, so
        // stale detections do not reappear.
        override fun onStop() {
            eventLogger.logEvent("clicked_stop_button", eventLogger.miniRelayScreen)
            preferencesUtil.putBoolean("scanner_enabled", false)
            eventCallback.onScanStopped()
            miniAssets.clear()
            clearMiniRelayResults()
        }

        override fun onSlide() {
            rootView.findViewById<AbaxSearchView>(ViewIds.SEARCH_VIEW).findViewById<EditText>(ViewIds.SEARCH_VIEW_INPUT).hideKeyboard()
        }
    }

    private val mapTypeCallback = object : MapLayersBottomSheet.Callback {
        // Reports the overlay as inactive and collapses the assets sheet back into view.
        override fun onSheetHidden() {
            eventCallback.onOverlayActiveChanged(false)
            rootView.findViewById<AssetsBottomSheet>(ViewIds.BOTTOM_SHEET_ASSETS).collapseSheet()
        }

        // Persists the label choice that initBottomSheets reads back when it binds the map type
        // sheet.
        override fun onLabelsVisibilityChanged(visible: Boolean) {
            preferencesUtil.putBoolean("labels_visibility", visible)
            dashboardMapController.setMarkersVisible(visible)
        }

        // Persists the values that loadMapPreferences restores, then applies them to the map
        // immediately.
        override fun onMapTypeSelected(mapType: Int, trafficEnabled: Boolean) {
            preferencesUtil.putInt("MAP_TYPE", mapType)
            preferencesUtil.putBoolean("TRAFFIC_ENABLED", trafficEnabled)
            dashboardMapController.setMapTypeAndTraffic(mapType, trafficEnabled)
        }

        override fun onAnalyticsEvent(content: String) {
            eventLogger.logEvent(
                content,
                EventParam(
                    "screen_name",
                    "screen_map"
                )
            )
        }
    }

    private val vehicleDetailsCallback = object : VehicleDetailsBottomSheet.Callback {
        override fun onPrimaryAction(vehicle: VehicleAsset) {
            eventCallback.onVehicleInfoRequested(vehicle)
        }

        override fun onSecondaryAction(vehicle: VehicleAsset) {
            eventCallback.onVehicleFocusRequested(vehicle)
        }
    }

    /**
     * Shared by both details sheets through bindCallback, so its events arrive for vehicles and
     * equipment alike.
     */
    private val equipmentDetailsCallback = object : DetailsListener {
        // If a tap queued another asset, it opens that one now. Otherwise the selection closes: a
        // vehicle reports deselection, and the camera centres on the last position unless the
        // asset is deactivated. The selection is then cleared, the overlay reported inactive, the
        // assets sheet collapsed and the overlays toggled back.
        override fun onMapLoaded() {
            rootView.hideNoLocationState()
            if (pendingSelection) {
                pendingSelection = false
                dashboardMapController.getSelectedAsset()?.let {
                    openAssetDetails(it, false)
                }
            } else {
                val selectedAsset = dashboardMapController.getSelectedAsset()
                if (selectedAsset is VehicleAsset) {
                    eventCallback.onVehicleDeselected()
                }
                val latLng = selectedAsset?.location?.latLng
                if (latLng != null && selectedAsset?.isDeactivated == false) {
                    dashboardMapController.centerOn(latLng)
                }
                dashboardMapController.setSelectedAsset(null)
                eventCallback.onOverlayActiveChanged(false)
                rootView.findViewById<AssetsBottomSheet>(ViewIds.BOTTOM_SHEET_ASSETS).collapseSheet()
                toggleMapOverlays()
            }
        }

        // Hides the overlays only if they are showing, then aims the camera at the selected
        // asset's position unless the asset is deactivated or has no position.
        override fun onMapCleared() {
            if (sheetsExpanded) {
                toggleMapOverlays()
            }
            dashboardMapController.getSelectedAsset()?.apply {
                if (isDeactivated) return@apply
                location?.latLng?.let {
                    dashboardMapController.setCameraTarget(it, true)
                }
            }
        }

        // Requires a non-null live state; a null value throws NullPointerException at the
        // double-bang.
        override fun onEquipmentPositionChanged(equipmentAsset: EquipmentAsset, equipmentLiveState: EquipmentLiveState?) {
            eventCallback.onEquipmentStateChanged(equipmentAsset, equipmentLiveState!!)
        }

        // The map's sheet offset is adjusted only while an asset is selected, so zooming on a bare
        // map leaves it alone.
        override fun onZoomChanged(zoom: Int, bearing: Float) {
            if (dashboardMapController.getSelectedAsset() != null) {
                dashboardMapController.setBottomSheetOffset(zoom, bearing)
            }
        }

        override fun onEquipmentSelected(equipmentAsset: EquipmentAsset) {
            eventCallback.onEquipmentSelected(equipmentAsset)
        }

        override fun onAssetTapped(asset: FleetItem) {
            eventCallback.onAssetSelected(asset)
        }

        override fun onMapTapped() {
            rootView.hideNoLocationState()
        }

        override fun onMapIdle() {
            rootView.showNoLocationState()
        }

        // Wraps the issue under the key "type" for the callback. The issue must be non-null,
        // because logging dereferences it with a double-bang.
        override fun onConnectionStatusChanged(type: AssetIssue?) {
            val bundle = Bundle()
            bundle.putSerializable("type", type)
            trackIssueClick(type!!, eventLogger)
            eventCallback.onAssetBundleRequested(bundle)
        }

        // Refreshes the asset's position from its marker, then reports it as a one-item visible
        // list.
        override fun onAssetDeselected(asset: FleetItem) {
            dashboardMapController.findMarker(asset.itemId)?.let {
                asset.location?.latLng = it.position
            }
            eventCallback.onVisibleAssetsChanged(listOf(asset))
        }

        override fun onAssetLongPressed(selectedAsset: FleetItem) {
            trackSelectedAsset(selectedAsset, eventLogger)
        }

        override fun onEquipmentLiveStateClicked(selectedAsset: EquipmentAsset, equipmentLiveState: EquipmentLiveState) =
            eventCallback.onEquipmentStateChanged(selectedAsset, equipmentLiveState)

        override fun onHistorySectionClicked(asset: FleetItem) = eventCallback.onAssetSelected(asset)

        // An address request reuses onAssetDeselected, so it refreshes the marker position and
        // reports the single asset.
        override fun requestAddress(asset: FleetItem) = onAssetDeselected(asset)
    }

    private val vehicleSpeedCallback = object : VehicleAnimator.AnimationListener {
        // Shows zero speed once a route ends; endPositionTime must be non-null because it is
        // forced before being passed on.
        override fun onLastSeenChanged(vehicleId: String, endPositionTime: Date?) {
            rootView.findViewById<VehicleDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_VEHICLE).setSpeed(0.0)
            eventCallback.onVehicleStopped(vehicleId, endPositionTime!!)
        }

        override fun onPositionChanged(vehicleId: String, currentPosition: LatLng, heading: Float) {
            dashboardMapController.updateVehiclePosition(vehicleId, currentPosition, heading)
        }

        // Every vehicle's marker heading updates, but the speed shows only when the vehicle is the
        // selected one.
        override fun onRouteStarted(vehicleId: String, heading: Float, speed: Double) {
            dashboardMapController.updateVehicleHeading(vehicleId, heading)
            if (vehicleId == dashboardMapController.getSelectedAsset()?.itemId) {
                rootView.findViewById<VehicleDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_VEHICLE).setSpeed(speed)
            }
        }
    }

    /**
     * Records which asset types have appeared in a loaded list. tryOpenAssetSheet uses it to fit
     * the map bounds only the first time a type shows up.
     */
    private val assetTypesLoaded = mutableMapOf(
        AssetType.VEHICLE to false,
        AssetType.EQUIPMENT to false,
        AssetType.MINI to false
    )

    /**
     * Must stay below the callback properties it passes to the views, because Kotlin runs
     * initialisers in declaration order and anything declared later is still null here.
     */
    init {
        setupInsets()
        initBottomSheets()
    }

    /**
     * Emits at most the last vehicle id per 100 ms window, on the main thread. For example, ids A,
     * B and C chosen within 100 ms produce a single onVehicleSelected with C.
     */
    private val searchTextSubject: PublishSubject<String> = PublishSubject.create<String>().also { subject ->
        subject.throttleLast(100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { eventCallback.onVehicleSelected(it) }
    }

    /**
     * Order matters: loadMapPreferences touches the controller, so setMapController must already
     * have run; the insets and callbacks are then attached to the new view.
     */
    fun rebindView(view: View) {
        rootView = view
        loadMapPreferences()
        setupInsets()
        initBottomSheets()
    }

    /**
     * Pushes the current mapPadding, which is 0 if no insets have arrived yet; the insets listener
     * sends it again once they do.
     */
    fun setMapController(dashboardMapController: MapController<FleetItem>) {
        this.dashboardMapController = dashboardMapController
        this.dashboardMapController.setBottomSheetPeekHeight(mapPadding)
    }

    /**
     * Opens the details bottom sheet for the given asset.
     */
    private fun openAssetDetails(asset: FleetItem, keepState: Boolean) {
        // A refresh (keepState true) does not re-announce the vehicle; only fresh vehicle
        // selections pass through the throttled subject.
        if (!keepState && asset is VehicleAsset) {
            searchTextSubject.onNext(asset.itemId)
        }
        dashboardMapController.setSelectedAsset(asset)
        (if (asset is VehicleAsset) rootView.findViewById<VehicleDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_VEHICLE)
        else rootView.findViewById<EquipmentDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_EQUIPMENT))
            .bind(asset, liveStates[asset.itemId], keepState)
    }

    /**
     * Update selected asset when new assets list arrives.
     */
    private fun refreshSelectedAsset(list: List<FleetItem>) {
        // Rebinds the details sheet with the newly loaded object whose id matches the selection,
        // keeping the sheet's state. If that asset is no longer in the list, nothing changes.
        dashboardMapController.getSelectedAsset()?.let { asset ->
            list.find { it.itemId == asset.itemId }?.let {
                openAssetDetails(it, true)
            }
        }
    }

    /**
     * Handles new assets list by updating markers and UI.
     */
    private fun onAssetsLoaded(list: List<FleetItem>) {
        // Both lists get the new data first. While clustering is ready and has pending clusters,
        // the list replaces the map items, the map fits all located assets and their types are
        // marked loaded. Otherwise the selection is refreshed, the list is emitted, and bounds are
        // fitted only when a type arrives for the first time and the map had none of it.
        rootView.findViewById<AssetsBottomSheet>(ViewIds.BOTTOM_SHEET_ASSETS).setAssets(list)
        rootView.findViewById<SearchListView>(ViewIds.LAYOUT_SEARCH_LIST).assetsList = list
        if (dashboardMapController.isClusterReady() && dashboardMapController.hasPendingClusters()) {
            dashboardMapController.setItems(list)
            dashboardMapController.fitBoundsSafely(list.mapNotNull { it.location?.latLng })
            markLoadedTypes(list)
            dashboardMapController.getItemsObservable().onNext(list)
        } else {
            refreshSelectedAsset(list)
            dashboardMapController.getItemsObservable().onNext(list)
            if (tryOpenAssetSheet(list)) {
                dashboardMapController.fitBoundsSafely(list.mapNotNull { it.location?.latLng })
            }
        }
    }

    /**
     * The badge is visible only when relay rows exist and the scanner is enabled. Its text is then
     * the row count, e.g. three matches show "3".
     */
    private fun updateMiniBadge() {
        rootView.findViewById<TextView>(ViewIds.MINI_RELAY_BADGE)
            .setVisibilityFromBoolean(miniAssets.isNotEmpty() && preferencesUtil.getBoolean("scanner_enabled", false))
        if (rootView.findViewById<TextView>(ViewIds.MINI_RELAY_BADGE).visibility == View.VISIBLE) {
            rootView.findViewById<TextView>(ViewIds.MINI_RELAY_BADGE).text = miniAssets.size.toString()
        }
    }

    private fun updateVehicleList(list: List<Trip>) {
        rootView.findViewById<VehicleDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_VEHICLE).setTrips(list)
    }

    /**
     * Hiding the assets sheet always reports the overlay as active to the callback.
     */
    private fun hideAssetsSheet() {
        rootView.findViewById<AssetsBottomSheet>(ViewIds.BOTTOM_SHEET_ASSETS).hideSheet()
        eventCallback.onOverlayActiveChanged(true)
    }

    /**
     * Only acts once a controller is set, so it can be called before setMapController.
     */
    fun resumeMap() {
        if (::dashboardMapController.isInitialized) {
            dashboardMapController.stopLocationUpdates()
        }
    }

    /**
     * Binds every sheet and the search views to this class's callbacks. The vehicle sheet receives
     * both the shared details listener and its own action callback, and setupInsets later relies
     * on these views existing in rootView.
     */
    private fun initBottomSheets() {
        rootView.findViewById<AssetsBottomSheet>(ViewIds.BOTTOM_SHEET_ASSETS).attachCallbacks(assetsSheetCallback, assetListCallback, liveStateProvider)
        rootView.findViewById<FilterComponent>(ViewIds.FILTER_COMPONENT).setCallback(filterCallback)
        rootView.findViewById<MapTypeBottomSheet>(ViewIds.BOTTOM_SHEET_MAP_TYPE).bind(mapTypeCallback, preferencesUtil.getBoolean("labels_visibility", true))
        listOf<DetailsBottomSheet<out FleetItem>>(
            rootView.findViewById<EquipmentDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_EQUIPMENT),
            rootView.findViewById<VehicleDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_VEHICLE)
        ).performAction { sheet ->
            sheet.bindCallback(equipmentDetailsCallback)
            sheet.attachSheetCallbacks()
        }
        rootView.findViewById<MiniRelayScanningBottomSheet>(ViewIds.BOTTOM_SHEET_MINI_RELAY).initialize(scanningCallback, miniRelayCallback)
        rootView.findViewById<VehicleDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_VEHICLE).setCallback(vehicleDetailsCallback)
        rootView.findViewById<AbaxSearchView>(ViewIds.SEARCH_VIEW).setCallback(searchCallback)
        rootView.findViewById<SearchListView>(ViewIds.LAYOUT_SEARCH_LIST).setCallback(listCallback)
    }

    /**
     * Align floating buttons and sheets with system insets.
     */
    private fun setupInsets() {
        // The base margins, paddings and heights are read once before the listener is installed,
        // so each insets pass adds the insets to the original values instead of stacking them.
        val peekHeight = rootView.findViewById<AssetsBottomSheet>(ViewIds.BOTTOM_SHEET_ASSETS).peekHeight
        val myLocationBottomMargin = (rootView.findViewById<FloatingActionButton>(ViewIds.FAB_MY_LOCATION).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        val userButtonTopMargin = (rootView.findViewById<FloatingActionButton>(ViewIds.BUTTON_USER).layoutParams as ViewGroup.MarginLayoutParams).topMargin
        val searchViewTopMargin = (rootView.findViewById<AbaxSearchView>(ViewIds.SEARCH_VIEW).layoutParams as ViewGroup.MarginLayoutParams).topMargin
        val mapTypeBottomSheetRoot = rootView.findViewById<ConstraintLayout>(R.id.bottomSheetMapTypeRoot)
        val initialPadding = mapTypeBottomSheetRoot.paddingBottom
        val equipmentDetailsBottomSheetRoot = rootView.findViewById<ConstraintLayout>(R.id.equipmentDetailsBottomSheetRoot)
        val equipmentInitialPadding = equipmentDetailsBottomSheetRoot.paddingBottom
        val initialAssetsList = rootView.findViewById<RecyclerView>(R.id.recyclerAssetsList)
        val mapInitialAssetsList = (initialAssetsList.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        val initialDisplayMetrics = DisplayMetrics()
        // If no activity is found the metrics stay at their defaults, making the screen height 0.
        rootView.getActivity()?.windowManager?.defaultDisplay?.getMetrics(initialDisplayMetrics)
        val displayMetrics = initialDisplayMetrics.heightPixels
        val assetsInitialContentMargin = rootView.findViewById<ConstraintLayout>(R.id.bottomSheetAssetsContent)
        val topMargin = (assetsInitialContentMargin.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        val miniRelayInitialContentMargin = rootView.findViewById<ConstraintLayout>(R.id.bottomSheetScanningContent)
        val miniRelayInitialContentParams = miniRelayInitialContentMargin.layoutParams as ViewGroup.MarginLayoutParams
        val miniRelayInitialContentTopMargin = miniRelayInitialContentParams.topMargin
        val miniRelayInitialContentBottomMargin = miniRelayInitialContentParams.bottomMargin
        val bottomSheetHeaderInitialParams = rootView.resources.getDimensionPixelOffset(R.dimen.assets_bottomsheet_header_container_top_margin_finish)

        // Runs on every insets dispatch: it sizes and positions views, resets sheet states and
        // hands the peek height to the map.
        rootView.setOnApplyWindowInsetsListener { _, insets ->
            mapPadding = insets.systemWindowInsetBottom + peekHeight
            rootView.findViewById<AssetsBottomSheet>(ViewIds.BOTTOM_SHEET_ASSETS).findViewById<ConstraintLayout>(R.id.assetsHeadersContainer).layoutParams.height =
                mapPadding
            rootView.findViewById<AssetsBottomSheet>(ViewIds.BOTTOM_SHEET_ASSETS).peekHeight = mapPadding
            rootView.findViewById<FrameLayout>(ViewIds.LAYOUT_RELAY_SCAN_BUTTON).applyBottomInsetsToMargin(myLocationBottomMargin, mapPadding)
            // The map type button's margin changes here only while the radar button is not
            // visible; setRadarVisible also positions it.
            if (!rootView.findViewById<FloatingActionButton>(ViewIds.FAB_RADAR).isViewVisible()) {
                rootView.findViewById<FloatingActionButton>(ViewIds.FAB_MAP_TYPE).applyBottomInsetsToMargin(myLocationBottomMargin, mapPadding)
            }
            rootView.findViewById<TooltipView>(ViewIds.LAYOUT_MINI_RELAY_TOOLTIP).applyBottomInsetsToMargin(myLocationBottomMargin, mapPadding)

            // The top margin is left alone during an active search; otherwise the inset-adjusted
            // margin is applied and stored on the search view.
            if (rootView.findViewById<AbaxSearchView>(ViewIds.SEARCH_VIEW).currentState != AbaxSearchView.SearchState.SEARCH) {
                rootView.findViewById<AbaxSearchView>(ViewIds.SEARCH_VIEW).applyTopInsetsToMargin(searchViewTopMargin, insets.systemWindowInsetTop)
                rootView.findViewById<AbaxSearchView>(ViewIds.SEARCH_VIEW).searchViewTopMargin = (rootView.findViewById<AbaxSearchView>(ViewIds.SEARCH_VIEW).layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            }
            rootView.findViewById<FloatingActionButton>(ViewIds.BUTTON_USER).applyTopInsetsToMargin(userButtonTopMargin, insets.systemWindowInsetTop)
            val availableHeight = rootView.findViewById<ConstraintLayout>(R.id.bottomSheetAssetsRoot)
            // The cap is the screen height plus the content's top margin minus the header's final
            // top margin, with the insets applied by the extension.
            availableHeight.applyWindowInsetsToMaxHeight(displayMetrics + topMargin - bottomSheetHeaderInitialParams, insets)
            rootView.findViewById<ConstraintLayout>(R.id.bottomSheetScanningRoot).applyWindowInsetsToMaxHeight(displayMetrics + miniRelayInitialContentTopMargin, insets)
            mapTypeBottomSheetRoot.applyBottomInsetsToPadding(initialPadding, insets.systemWindowInsetBottom)
            equipmentDetailsBottomSheetRoot.applyBottomInsetsToPadding(equipmentInitialPadding, insets.systemWindowInsetBottom)
            rootView.findViewById<RecyclerView>(R.id.recyclerAssetsList).applyBottomInsetsToMargin(mapInitialAssetsList, insets.systemWindowInsetBottom)
            rootView.findViewById<ConstraintLayout>(R.id.bottomSheetScanningContent).applyBottomInsetsToMargin(miniRelayInitialContentBottomMargin, insets.systemWindowInsetBottom)
            // Each insets pass hides the map type and scanning sheets.
            rootView.findViewById<MapTypeBottomSheet>(ViewIds.BOTTOM_SHEET_MAP_TYPE).state = BottomSheetBehavior.STATE_HIDDEN
            rootView.findViewById<MiniRelayScanningBottomSheet>(ViewIds.BOTTOM_SHEET_MINI_RELAY).state = BottomSheetBehavior.STATE_HIDDEN

            // During a search the assets sheet keeps its state. Otherwise it is hidden if the
            // scanning sheet or a details sheet is not collapsed or hidden, and collapsed if none
            // are open.
            val hiddenStates = arrayOf(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN)
            var assetSheetState: Int

            if (rootView.findViewById<AbaxSearchView>(ViewIds.SEARCH_VIEW).currentState == AbaxSearchView.SearchState.SEARCH) {
                assetSheetState = rootView.findViewById<AssetsBottomSheet>(ViewIds.BOTTOM_SHEET_ASSETS).state
            } else {
                if (!hiddenStates.contains(rootView.findViewById<MiniRelayScanningBottomSheet>(ViewIds.BOTTOM_SHEET_MINI_RELAY).state) ||
                    !hiddenStates.contains(rootView.findViewById<VehicleDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_VEHICLE).getState()) ||
                    !hiddenStates.contains(rootView.findViewById<EquipmentDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_EQUIPMENT).getState())
                ) {
                    assetSheetState = BottomSheetBehavior.STATE_HIDDEN
                } else {
                    assetSheetState = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            rootView.findViewById<AssetsBottomSheet>(ViewIds.BOTTOM_SHEET_ASSETS).state = assetSheetState
            rootView.findViewById<MapTypeBottomSheet>(ViewIds.BOTTOM_SHEET_MAP_TYPE).state = BottomSheetBehavior.STATE_HIDDEN
            if (::dashboardMapController.isInitialized) {
                dashboardMapController.setBottomSheetPeekHeight(mapPadding)
            }
            // Consuming the insets stops child views from applying them a second time.
            insets.consumeSystemWindowInsets()
        }
    }

    /**
     * True exactly when the controller has a selected asset.
     */
    private fun isMapTypeOrRoutesActive(): Boolean = dashboardMapController.getSelectedAsset() != null

    /**
     * Counts the assets sheet as settled when collapsed, hidden or settling; the other three
     * sheets must be collapsed or hidden. Only then is true sent, and the debounced subject asks
     * for a review after a quiet second with no later value.
     */
    private fun updateSheetsCollapsedState() {
        val assetsSheetState = rootView.findViewById<AssetsBottomSheet>(ViewIds.BOTTOM_SHEET_ASSETS).state
        val isCollapsedOrHidden = assetsSheetState == BottomSheetBehavior.STATE_COLLAPSED ||
                assetsSheetState == BottomSheetBehavior.STATE_HIDDEN ||
                assetsSheetState == BottomSheetBehavior.STATE_SETTLING
        val mapTypeActive = rootView.findViewById<MapTypeBottomSheet>(ViewIds.BOTTOM_SHEET_MAP_TYPE).state == BottomSheetBehavior.STATE_COLLAPSED ||
                rootView.findViewById<MapTypeBottomSheet>(ViewIds.BOTTOM_SHEET_MAP_TYPE).state == BottomSheetBehavior.STATE_HIDDEN
        val equipmentActive = rootView.findViewById<EquipmentDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_EQUIPMENT).getState() == BottomSheetBehavior.STATE_COLLAPSED ||
                rootView.findViewById<EquipmentDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_EQUIPMENT).getState() == BottomSheetBehavior.STATE_HIDDEN
        val vehicleActive = rootView.findViewById<VehicleDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_VEHICLE).getState() == BottomSheetBehavior.STATE_COLLAPSED ||
                rootView.findViewById<VehicleDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_VEHICLE).getState() == BottomSheetBehavior.STATE_HIDDEN
        if (isCollapsedOrHidden && mapTypeActive && equipmentActive && vehicleActive) {
            sheetsCollapsedSubject.onNext(true)
        } else {
            sheetsCollapsedSubject.onNext(false)
        }
    }

    /**
     * A type missing from the map reads as null, which compares as not loaded.
     */
    private fun isAssetTypeLoaded(type: AssetType): Boolean = assetTypesLoaded[type] == true

    /**
     * The tooltip stays visible until it is tapped or the relay button is clicked; both store the
     * same APP-scope flag.
     */
    private fun setupMiniOnboarding() {
        if (preferencesUtil.getBoolean("mini_relay_tooltip_shown", false, StorageType.APP)) {
            rootView.findViewById<TooltipView>(ViewIds.LAYOUT_MINI_RELAY_TOOLTIP).setVisibilityFromBoolean(false)
        } else {
            rootView.findViewById<TooltipView>(ViewIds.LAYOUT_MINI_RELAY_TOOLTIP).setVisibilityFromBoolean(true)
            rootView.findViewById<TooltipView>(ViewIds.LAYOUT_MINI_RELAY_TOOLTIP).setOnClickListener { v ->
                v.setVisibilityFromBoolean(false)
                preferencesUtil.putBoolean("mini_relay_tooltip_shown", true, StorageType.APP)
            }
        }
    }

    /**
     * Hiding the radar button also hides the tooltip and gives the map type button the location
     * button's margin plus mapPadding. Showing it uses base 0 plus the location button's margin,
     * e.g. 0 and 16 instead of 16 and 168.
     */
    private fun setRadarVisible(visible: Boolean) {
        rootView.findViewById<FrameLayout>(ViewIds.LAYOUT_RELAY_SCAN_BUTTON).setVisibilityFromBoolean(visible)
        setupMiniOnboarding()
        if (!visible) {
            rootView.findViewById<TooltipView>(ViewIds.LAYOUT_MINI_RELAY_TOOLTIP).setVisibilityFromBoolean(false)
            rootView.findViewById<FloatingActionButton>(ViewIds.FAB_MAP_TYPE).applyBottomInsetsToMargin(
                (rootView.findViewById<FloatingActionButton>(ViewIds.FAB_MY_LOCATION).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin,
                mapPadding
            )
        } else {
            rootView.findViewById<FloatingActionButton>(ViewIds.FAB_MAP_TYPE).applyBottomInsetsToMargin(
                0,
                (rootView.findViewById<FloatingActionButton>(ViewIds.FAB_MY_LOCATION).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
            )
        }
    }

    /**
     * Empties the scanning sheet's list and hides the badge; it leaves miniAssets untouched.
     */
    private fun clearMiniRelayResults() {
        rootView.findViewById<MiniRelayScanningBottomSheet>(ViewIds.BOTTOM_SHEET_MINI_RELAY).showResults(emptyList())
        rootView.findViewById<TextView>(ViewIds.MINI_RELAY_BADGE).setVisibilityFromBoolean(false)
    }

    /**
     * Sets the recent search entries.
     */
    fun setRecentSearches(list: List<SearchQuery>?) {
        // A null list is shown as no recent searches.
        rootView.findViewById<SearchListView>(ViewIds.LAYOUT_SEARCH_LIST).recentSearches = list ?: emptyList()
    }

    fun setTrips(list: List<Trip>?) {
        rootView.findViewById<VehicleDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_VEHICLE).setTrips(list ?: emptyList())
    }

    /**
     * Stops each vehicle's marker animation, so the camera and marker can settle on the focused
     * vehicle.
     */
    fun onVehicleFocusRequested(vehicles: List<VehicleAsset>) {
        vehicles.forEach { vehicle ->
            viewModel.cancelAnimation(vehicle.itemId)
        }
    }

    private fun markAssetTypeLoaded(type: AssetType) {
        assetTypesLoaded[type] = true
    }

    /**
     * Marks which asset types have already been loaded for first entry detection.
     */
    private fun markLoadedTypes(list: List<FleetItem>) {
        // Each type is marked independently, so one mixed list can mark all three at once.
        if (list.hasAnyVehicle()) {
            markAssetTypeLoaded(AssetType.VEHICLE)
        }
        if (list.hasAnyEquipment()) {
            markAssetTypeLoaded(AssetType.EQUIPMENT)
        }
        if (list.hasAnyMini()) {
            markAssetTypeLoaded(AssetType.MINI)
        }
    }

    /**
     * True only when every type is marked; for example, vehicles and equipment loaded but no minis
     * gives false.
     */
    private fun allAssetTypesLoaded(): Boolean = assetTypesLoaded.values.none { !it }

    /**
     * Marks the first arriving asset type as loaded and tells whether the map should fit its bounds.
     */
    private fun tryOpenAssetSheet(list: List<FleetItem>): Boolean {
        // Runs only while some type is still unloaded, no asset is selected and the user is not
        // moving the map. At most one type is marked per call, in the order vehicle, equipment,
        // mini. For example, the first list holding vehicles and equipment marks vehicles only and
        // returns whether the map had no vehicles; equipment is marked on a later call.
        val currentAssets = dashboardMapController.getAssets()
        var result = false
        if (!allAssetTypesLoaded() && !isMapTypeOrRoutesActive() && !dashboardMapController.isUserInteracting) {
            if (list.hasAnyVehicle() && !isAssetTypeLoaded(AssetType.VEHICLE)) {
                markAssetTypeLoaded(AssetType.VEHICLE)
                return currentAssets.hasNoVehicles()
            }
            if (list.hasAnyEquipment() && !isAssetTypeLoaded(AssetType.EQUIPMENT)) {
                markAssetTypeLoaded(AssetType.EQUIPMENT)
                return currentAssets.hasNoEquipment()
            }
            if (list.hasAnyMini() && !isAssetTypeLoaded(AssetType.MINI)) {
                markAssetTypeLoaded(AssetType.MINI)
                result = currentAssets.hasNoMinis()
            }
        }
        return result
    }

    /**
     * Defaults to map type 1 with traffic off when nothing was saved, and syncs both the sheet's
     * selection and the map.
     */
    fun loadMapPreferences() {
        val type = preferencesUtil.getInt("MAP_TYPE", 1)
        val traffic = preferencesUtil.getBoolean("TRAFFIC_ENABLED", false)
        rootView.findViewById<MapTypeBottomSheet>(ViewIds.BOTTOM_SHEET_MAP_TYPE).trafficEnabled = traffic
        rootView.findViewById<MapTypeBottomSheet>(ViewIds.BOTTOM_SHEET_MAP_TYPE).currentMapType = type
        dashboardMapController.setMapTypeAndTraffic(type, traffic)
    }

    fun setMiniOnboardingText() {
        // Sets the tooltip text from the string resource.
        rootView.findViewById<TooltipView>(ViewIds.LAYOUT_MINI_RELAY_TOOLTIP).setText(R.string.mini_relay_tooltip_message)
    }

    /**
     * With a selection, it reopens the asset through the list path, which sets skipNextToggle, and
     * flips sheetsExpanded. It then slides the buttons, search view and filter chips without
     * animation and turns off filter animation for the next toggle. Without a selection, any open
     * details sheet is hidden with the flag flipped and the next toggle skipped.
     */
    fun restoreSelectionState() {
        val selectedAsset = dashboardMapController.getSelectedAsset()
        if (selectedAsset != null) {
            assetListCallback.onAssetSelected(selectedAsset)
            sheetsExpanded = !sheetsExpanded
            listOf<View>(
                rootView.findViewById<FrameLayout>(ViewIds.LAYOUT_RELAY_SCAN_BUTTON),
                rootView.findViewById<FloatingActionButton>(ViewIds.FAB_MAP_TYPE),
                rootView.findViewById<FloatingActionButton>(ViewIds.FAB_MY_LOCATION),
                rootView.findViewById<FloatingActionButton>(ViewIds.BUTTON_LAYERS)
            ).performAction { view ->
                view.startBottomSlideAnimation(false, false)
            }
            listOf<View>(
                rootView.findViewById<FloatingActionButton>(ViewIds.BUTTON_USER),
                rootView.findViewById<AbaxSearchView>(ViewIds.SEARCH_VIEW),
                rootView.findViewById<FilterComponent>(ViewIds.FILTER_COMPONENT)
            ).performAction { view ->
                view.startTopSlideAnimation(false, false)
            }
            animateFilters = false
        } else {
            val closedStates = arrayOf(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN)
            if (rootView.findViewById<VehicleDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_VEHICLE).getState() !in closedStates ||
                rootView.findViewById<EquipmentDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_EQUIPMENT).getState() !in closedStates
            ) {
                sheetsExpanded = !sheetsExpanded
                skipNextToggle = true
                rootView.findViewById<VehicleDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_VEHICLE).setState(BottomSheetBehavior.STATE_HIDDEN)
                rootView.findViewById<EquipmentDetailsBottomSheet>(ViewIds.BOTTOM_SHEET_EQUIPMENT).setState(BottomSheetBehavior.STATE_HIDDEN)
            }
        }
    }

    /**
     * Clears old results, switches the sheet to scanning and re-emits the current assets so the
     * markers refresh.
     */
    fun showScanningState() {
        clearMiniRelayResults()
        rootView.findViewById<MiniRelayScanningBottomSheet>(ViewIds.BOTTOM_SHEET_MINI_RELAY).scanningState = ScanState.SCANNING
        dashboardMapController.getItemsObservable().onNext(dashboardMapController.getAssets())
    }

    /**
     * A null list is passed on as an empty list to both the search and the filter views.
     */
    fun setWholeAssetsList(list: List<FleetItem>?) {
        rootView.findViewById<SearchListView>(ViewIds.LAYOUT_SEARCH_LIST).wholeAssetsList = list ?: emptyList()
        rootView.findViewById<FilterComponent>(ViewIds.FILTER_COMPONENT).assetsList = list ?: emptyList()
    }

    /**
     * A null list is ignored and the current lists stay.
     */
    fun updateAssetsList(list: List<FleetItem>?) {
        list?.let {
            rootView.findViewById<AssetsBottomSheet>(ViewIds.BOTTOM_SHEET_ASSETS).setAssets(it)
            rootView.findViewById<SearchListView>(ViewIds.LAYOUT_SEARCH_LIST).assetsList = it
        }
    }

    /**
     * Same effect as filtersObserver; a null list is ignored.
     */
    fun applyFilters(list: List<AssetFilter>?) {
        list?.let { newList ->
            newList.map { it.filterType }.let { filters ->
                rootView.findViewById<AssetsBottomSheet>(ViewIds.BOTTOM_SHEET_ASSETS).setStateForFilters(filters.isNotEmpty())
                rootView.findViewById<FilterComponent>(ViewIds.FILTER_COMPONENT).updateFilters(filters)
                rootView.findViewById<AbaxSearchView>(ViewIds.SEARCH_VIEW).setFilterIconState(filters.isNotEmpty())
            }
        }
    }

    /**
     * Rebuilds the relay rows from the peripherals whose id equals a mini's serial number as text;
     * peripherals with no match are dropped. Unlike onMiniRelayScanResults it leaves asset
     * positions unchanged and does not emit to the map. Results show only while the scanner is
     * enabled.
     */
    fun onScanStateChanged(visible: Boolean?, list: List<Peripheral>?) {
        visible?.let { setRadarVisible(it) }
        val minis = dashboardMapController.getAssets().filterMinis()
        miniAssets.clear()
        list?.forEach { peripheral ->
            // Detected peripherals are matched to equipment by the mini serial number.
            minis.firstOrNull { miniSerialNumber(it as EquipmentAsset).toString() == peripheral.id }?.let { asset ->
                miniAssets.add(
                    miniAssetMapper.createRelayInfo(asset as EquipmentAsset, peripheral)
                )
            }
        }
        if (miniAssets.isNotEmpty() && preferencesUtil.getBoolean("scanner_enabled", false)) {
            rootView.findViewById<MiniRelayScanningBottomSheet>(ViewIds.BOTTOM_SHEET_MINI_RELAY).showResults(miniAssets)
            rootView.findViewById<MiniRelayScanningBottomSheet>(ViewIds.BOTTOM_SHEET_MINI_RELAY).scanningState = ScanState.DETECTED_RESULTS
        }
        updateMiniBadge()
    }

    /**
     * With the scanner off, the sheet resets to its initial state and the rows are still rebuilt.
     * Each matched mini is marked selected and takes the scan's timestamp and position.
     */
    private fun onMiniRelayScanResults(list: List<Peripheral>) {
        if (!preferencesUtil.getBoolean("scanner_enabled", false)) {
            rootView.findViewById<MiniRelayScanningBottomSheet>(ViewIds.BOTTOM_SHEET_MINI_RELAY).scanningState = ScanState.INITIAL
        }
        val currentAssets = dashboardMapController.getAssets()
        miniAssets.clear()
        list.forEach { peripheral ->
            currentAssets.filterMinis().firstOrNull { miniSerialNumber(it as EquipmentAsset).toString() == peripheral.id }?.let { asset ->
                val equipment = asset as EquipmentAsset
                miniAssets.add(miniAssetMapper.createRelayInfo(equipment, peripheral))
                equipment.isSelected = true
                equipment.location?.locatedAt = peripheral.timestamp
                // A missing latitude or longitude falls back to 0.0 for that coordinate.
                equipment.location?.latLng = LatLng(
                    peripheral.position?.latitude?.toDouble() ?: 0.0,
                    peripheral.position?.longitude?.toDouble() ?: 0.0
                )
            }
        }
        // Updated assets are pushed to the map only when something matched and the scanner is
        // enabled.
        if (miniAssets.isNotEmpty() && preferencesUtil.getBoolean("scanner_enabled", false)) {
            rootView.findViewById<MiniRelayScanningBottomSheet>(ViewIds.BOTTOM_SHEET_MINI_RELAY).showResults(miniAssets)
            rootView.findViewById<MiniRelayScanningBottomSheet>(ViewIds.BOTTOM_SHEET_MINI_RELAY).scanningState = ScanState.DETECTED_RESULTS
            dashboardMapController.getItemsObservable().onNext(currentAssets)
        }
        updateMiniBadge()
    }

    /**
     * Toggles overlay visibility and triggers slide animations for all map related views.
     */
    private fun toggleMapOverlays() {
        // Flips sheetsExpanded and slides the bottom buttons and tooltip, then the user button and
        // search view. Next it shows or hides the filter chips and the assets sheet, re-enables
        // filter animation, and re-checks the collapse state and the badge. A pending
        // skipNextToggle absorbs one call.
        if (!skipNextToggle) {
            sheetsExpanded = !sheetsExpanded
            listOf<View>(
                rootView.findViewById<FrameLayout>(ViewIds.LAYOUT_RELAY_SCAN_BUTTON),
                rootView.findViewById<FloatingActionButton>(ViewIds.FAB_MAP_TYPE),
                rootView.findViewById<FloatingActionButton>(ViewIds.FAB_MY_LOCATION),
                rootView.findViewById<FloatingActionButton>(ViewIds.BUTTON_LAYERS),
                rootView.findViewById<TooltipView>(ViewIds.LAYOUT_MINI_RELAY_TOOLTIP)
            ).performAction { view ->
                view.startBottomSlideAnimation(animateFilters, sheetsExpanded)
            }
            listOf<View>(
                rootView.findViewById<FloatingActionButton>(ViewIds.BUTTON_USER),
                rootView.findViewById<AbaxSearchView>(ViewIds.SEARCH_VIEW)
            ).performAction { view ->
                view.startTopSlideAnimation(animateFilters, sheetsExpanded)
            }
            rootView.findViewById<FilterComponent>(ViewIds.FILTER_COMPONENT).let { view ->
                if (sheetsExpanded) view.show(animateFilters, true) else view.hide(animateFilters, true)
            }
            rootView.findViewById<AssetsBottomSheet>(ViewIds.BOTTOM_SHEET_ASSETS).setSheetVisible(sheetsExpanded)
            animateFilters = true
            updateSheetsCollapsedState()
            updateMiniBadge()
        } else {
            skipNextToggle = false
        }
    }

    /**
     * Keys of assetTypesLoaded; each value is marked at most once and never unmarked.
     */
    private enum class AssetType {
        VEHICLE,
        EQUIPMENT,
        MINI
    }

    /**
     * Receives user actions from the dashboard map.
     */
    interface DashboardMapCallback {
        /**
         * Receives the end time once a route animation finishes for the vehicle.
         */
        fun onVehicleStopped(vehicleId: String, endPositionTime: Date)
        fun onFiltersReset()
        fun onEquipmentStateChanged(equipmentAsset: EquipmentAsset, equipmentLiveState: EquipmentLiveState)
        fun onVehicleInfoRequested(vehicle: VehicleAsset)
        fun onEquipmentSelected(equipmentAsset: EquipmentAsset)
        fun onAssetSelected(asset: FleetItem)
        fun onVehicleFocusRequested(vehicle: VehicleAsset)
        fun onSearchCleared()
        fun onAssetsListShown()
        /**
         * Called with true when the assets sheet is hidden or search gains focus, and with false
         * when sheets close or back dismisses them.
         */
        fun onOverlayActiveChanged(active: Boolean)
        fun onFilterAssets()
        fun onScanRequested()
        fun onRelayPermissionRequested()
        fun onAssetBundleRequested(args: Bundle)
        fun onSearchQueryConfirmed(query: String)
        fun onVehicleDeselected()
        fun onScanRunning()
        /**
         * Assets arrive with their marker positions already copied in.
         */
        fun onVisibleAssetsChanged(assets: List<FleetItem>)
        fun onSearchQueryUpdated(query: String)
        fun onRecenterClicked()
        /**
         * Receives vehicle ids after the 100 ms throttle, only for fresh selections.
         */
        fun onVehicleSelected(vehicleId: String)
        fun onScanStopped()
    }
}
