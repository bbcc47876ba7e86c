/*
 * Drives a Google map of fleet items: located, active items go into a clustering marker manager, a
 * separate label overlay (markerRenderer) is kept in step with the camera, and clicks, camera idle
 * and location-follow changes are reported through MapInteractionCallback. Cluster changes, camera
 * idle and item pushes only signal RxJava PublishSubjects, and each subject throttles bursts to
 * one main-thread call per window. Item lists pushed into getItemsObservable() are compared with
 * the current cluster items in applyItems, which either updates them in place or replaces them all
 * and reclusters. Visible moving vehicles are handed to ProcessedVehicleTracker, and per-vehicle
 * positions and headings are applied through updateVehiclePosition and updateVehicleHeading. The
 * programmaticMove flag is set by setCameraTarget and cleared on camera idle, and while it is set,
 * position updates are ignored.
 */
package no.lorlanor.admin.ui.dashboard.map

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.ViewGroup
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.clustering.Cluster
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import no.lorlanor.admin.R
import no.lorlanor.admin.extensions.getNavigationBarHeight
import no.lorlanor.admin.extensions.isDarkModeEnabled
import no.lorlanor.admin.extensions.isVisibleOnMap
import no.lorlanor.admin.extensions.zoomForDistance
import no.lorlanor.admin.listeners.LocationListenerAdapter
import no.lorlanor.admin.ui.dashboard.singleton.ProcessedVehicleTracker
import no.lorlanor.admin.utils.AnalyticsTracker
import no.lorlanor.admin.utils.EventParam
import no.lorlanor.admin.utils.FlagStore
import no.lorlanor.admin.utils.PreferencesStore
import app.cluster.ItemClusterManager
import app.cluster.ClusterRenderer as MapClusterRenderer
import app.cluster.MapItem
import app.map.cluster.AssetClusterRenderer
import app.map.cluster.AssetMarkerManager
import app.asset.FleetItem
import app.asset.Vehicle
import app.asset.VehicleAsset
import equipment.status.EquipmentLiveState
import app.asset.state.DriveState
import app.ui.mapmarker.MapViewBase
import app.ui.mapmarker.MarkerLabelManager
import app.ui.mapmarker.PositionResolver
import no.lorlanor.map.utils.hasStateChanged
import java.util.concurrent.TimeUnit
import timber.log.Timber

class MapController<T : FleetItem>(
    private var mapRootView: ViewGroup,
    map: GoogleMap,
    private val vehicleLocationProcessor: ProcessedVehicleTracker,
    private val onMapInteractionCallback: MapInteractionCallback,
    private val equipmentLiveStateCallback: PositionResolver,
    private val eventLogger: AnalyticsTracker,
    private val preferencesUtil: PreferencesStore
) : MapViewBase(map) {

    /**
     * Outgoing events; onLocationTrackingChanged is called both when tracking starts and when
     * stopLocationUpdates runs.
     */
    interface MapInteractionCallback {
        fun onAssetClicked(asset: FleetItem)
        fun onMapClicked()
        fun onCameraIdle()
        fun onLocationTrackingChanged(isFollowing: Boolean)
    }

    /**
     * Tells the camera-move listener whether the current move comes from GPS following.
     */
    private enum class CameraReason {
        DEFAULT,
        REASON_FOLLOWING
    }

    /**
     * The top inset is the search view height plus padding_48, and the bottom inset is the bottom
     * sheet peek height; every padding call in this class reuses searchViewHeight as the top.
     */
    private var bottomSheetPeekHeight =
        mapRootView.resources.getDimensionPixelOffset(R.dimen.bottom_sheet_peek_height)
    private var searchViewHeight =
        mapRootView.resources.getDimensionPixelOffset(R.dimen.search_view_height) +
            mapRootView.resources.getDimensionPixelOffset(R.dimen.padding_48)
    /**
     * Draws item labels at screen points. It starts enabled according to the labels_visibility
     * preference, which defaults to true.
     */
    private val markerRenderer =
        MarkerLabelManager(mapRootView).apply {
            enabled = preferencesUtil.getBoolean("labels_visibility", true)
        }
    /**
     * throttleLast passes on only the last signal in each 250 ms window, so a burst of cluster or
     * camera events causes at most one label redraw per window, delivered on the main thread.
     */
    private val cameraSubject = PublishSubject.create<Unit>().apply {
        throttleLast(250, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { triggerRefresh() }
    }
    /**
     * Same throttling for processVehicles, which re-sends the visible moving vehicles to
     * vehicleLocationProcessor.
     */
    private val processorSubject = PublishSubject.create<Unit>().apply {
        throttleLast(250, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { processVehicles() }
    }
    /**
     * Only the GPS listener sets REASON_FOLLOWING, just before it moves the camera; camera idle
     * resets it to DEFAULT.
     */
    private var cameraReason = CameraReason.DEFAULT

    private var selectedAsset: FleetItem? = null
    /**
     * Set to true here on marker taps and on camera starts with reason 1 or 2; nothing in this
     * class sets it back to false.
     */
    var isUserInteracting = false
    /**
     * Only read when showItems logs a map error.
     */
    private var locationPending = false
    /**
     * Set from outside; if it is true at camera idle, the idle listener clears it and schedules
     * one recluster.
     */
    var isCameraMoving = false
    private var locationTracking = false
    private var programmaticMove = false

    /**
     * Registered only when startLocationTracking finds no last known location. Each fix recenters
     * the camera as a non-user move, so at zoom 16 with a minimum of 14 the camera just pans,
     * while at zoom 10 it jumps to zoom 14.
     */
    private val locationListener = object : LocationListenerAdapter() {
        override fun onLocationChanged(location: Location) {
            val position = LatLng(location.latitude, location.longitude)
            cameraReason = CameraReason.REASON_FOLLOWING
            setCameraTarget(position, false)
        }

    }

    /**
     * Any change to the item set requests both a label redraw and a vehicle processing pass,
     * throttled so that many changes collapse into one of each.
     */
    private val markerListener = object : ItemClusterManager.ItemCallback {
        override fun onItemsChanged() {
            cameraSubject.onNext(Unit)
            processorSubject.onNext(Unit)
        }
    }
    private val clusterListener = object : MapClusterRenderer.RendererCallback {
        override fun onRenderChanged() {
            cameraSubject.onNext(Unit)
            processorSubject.onNext(Unit)
        }
        // Hands the renderer the minimum zoom level that setItems derived from the item count.
        override fun getZoomThreshold(): Int = getMinZoomLevel()
    }

    private var clusterManager =
        AssetMarkerManager<FleetItem>(mapRootView.context, map, markerListener)
    private var locationClient = LocationServices.getFusedLocationProviderClient(mapRootView.context)
    private var locationManager =
        mapRootView.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * The renderer shares clusterManager and clusterListener, so marker rebuilds on either side
     * end in the throttled refresh requests.
     */
    init {
        val renderer =
            AssetClusterRenderer(
                mapRootView.context,
                map,
                clusterManager,
                clusterListener,
                equipmentLiveStateCallback
            )
        clusterManager.setRenderer(renderer)
        setMapPadding(map)
        disableUiControls(map)
        setupMapListeners(map, renderer)
    }

    private fun setMapPadding(map: GoogleMap) {
        map.setPadding(
            0,
            searchViewHeight,
            0,
            bottomSheetPeekHeight
        )
    }

    private fun disableUiControls(map: GoogleMap) {
        map.uiSettings
            .isMyLocationButtonEnabled = false
        map.uiSettings
            .isCompassEnabled = false
        map.uiSettings
            .isMapToolbarEnabled = false
    }

    private fun setupMapListeners(map: GoogleMap, renderer: MapClusterRenderer) {
        map.setBaseMapStyle()
        // Returning true consumes the cluster click after fitting the camera to it.
        clusterManager.setOnClusterClickListener { cluster ->
            zoomToCluster(cluster)
            true
        }
        // Cluster markers are logged and forwarded to clusterManager; a single marker is resolved
        // to its item and reported. Returning true suppresses the map's default marker handling.
        map.setOnMarkerClickListener { marker ->
            isUserInteracting = true
            if (clusterManager.isClusterMarker(marker)) {
                eventLogger.logEvent(
                    "clicked_map_cluster",
                    eventLogger.mapScreen
                )
                clusterManager.onMarkerClick(marker)
            } else {
                clusterManager.getItemForMarker(marker)
                    ?.let { onMapInteractionCallback.onAssetClicked(it as FleetItem) }
            }
            true
        }
        // Runs after every camera move, user-driven or programmatic.
        map.setOnCameraIdleListener {
            if (isCameraMoving) {
                isCameraMoving = false
                activeSubject().onNext(Unit)
            }
            // Clearing this here lets updateVehiclePosition apply vehicle moves again and lets
            // redrawSelectedMarker recenter again.
            programmaticMove = false
            renderer.onZoomChanged(getMap().cameraPosition.zoom)
            clusterManager.onCameraIdle()
            // cameraReason is reset after the redraw request, so a follow move only affects the
            // move listener while it is in progress.
            cameraSubject.onNext(Unit)
            // A selected vehicle that vehicleLocationProcessor does not yet contain triggers an
            // extra processing pass.
            cameraReason = CameraReason.DEFAULT
            (getSelectedAsset() as? VehicleAsset)?.itemId?.let { id ->
                if (!isVehicleTracked(id)) {
                    processorSubject.onNext(Unit)
                }
            }
            onMapInteractionCallback.onCameraIdle()
        }
        map.setOnMapClickListener {
            onMapInteractionCallback.onMapClicked()
        }
        // While following GPS, labels are redrawn during the move. For any other move they are
        // detached and come back on the idle refresh.
        map.setOnCameraMoveListener {
            if (cameraReason == CameraReason.REASON_FOLLOWING) {
                triggerRefresh()
            } else {
                resetRenderer()
            }

        }
        // Only reason codes 1 and 2 count. If location tracking is on, such a move also ends
        // tracking.
        map.setOnCameraMoveStartedListener { reason ->
            if (isFollowMode(reason)) isUserInteracting = true
            if (checkZoomRefresh(reason)) stopLocationUpdates()
        }
    }

    // Fits the camera to the positions of all assets in the clicked cluster.
    private fun zoomToCluster(cluster: Cluster<MapItem>) {
        // build() throws IllegalStateException if no item in the cluster has a location. The 200
        // is the padding in pixels around the bounds.
        val builder = LatLngBounds.Builder()
        cluster.items
            .filterIsInstance<FleetItem>()
            .mapNotNull { it.location?.latLng }
            .forEach { builder.include(it) }
        getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200))
    }

    /**
     * True while clusterManager still holds pending clusters.
     */
    fun hasPendingClusters() = !clusterManager.isPendingEmpty()
    /**
     * Reports readiness from isMarkerMapEmpty(), the same check that fitBoundsSafely uses.
     */
    fun isClusterReady(): Boolean = clusterManager.isMarkerMapEmpty()

    /**
     * Only located, active items are added, but the minimum zoom is computed from the size of the
     * whole unfiltered collection.
     */
    fun setItems(items: Collection<T>) {
        clusterManager.addItems(items.filter { it.location != null && !it.isDeactivated })
        setMinZoomLevel(zoomForDistance(items.size))
    }

    /**
     * Worked cases: a user target at zoom 12 goes to zoom 15, or to the minimum zoom if that is
     * above 15, such as 17. At zoom 16 with a minimum of 14 the camera only pans. At zoom 15 with
     * a minimum of 16 it zooms to 16. Non-user targets skip the zoom-15 floor and only ensure the
     * zoom is above the minimum.
     */
    fun setCameraTarget(location: LatLng, fromUser: Boolean) {
        programmaticMove = true
        val cameraUpdate = when {
            fromUser -> {
                when {
                    getMap().cameraPosition.zoom < 15f -> {
                        if (getMinZoomLevel() > 15) {
                            CameraUpdateFactory.newLatLngZoom(
                                location,
                                getMinZoomLevel()
                                    .toFloat()
                            )
                        } else {
                            CameraUpdateFactory.newLatLngZoom(location, 15f)
                        }
                    }
                    getMap().cameraPosition.zoom > getMinZoomLevel() -> {
                        CameraUpdateFactory.newLatLng(location)
                    }
                    else -> {
                        CameraUpdateFactory.newLatLngZoom(location, getMinZoomLevel().toFloat())
                    }
                }
            }
            getMap().cameraPosition.zoom > getMinZoomLevel() -> {
                CameraUpdateFactory.newLatLng(location)
            }
            else -> {
                CameraUpdateFactory.newLatLngZoom(location, getMinZoomLevel().toFloat())
            }
        }
        getMap().moveCamera(cameraUpdate)
    }

    /**
     * The stored value is reused later by setBottomSheetOffset, setRootView and applyBottomInset.
     */
    fun setBottomSheetPeekHeight(height: Int) {
        bottomSheetPeekHeight = height
        getMap().setPadding(
            0,
            searchViewHeight,
            0,
            bottomSheetPeekHeight
        )
    }

    fun setBottomSheetOffset(peekHeight: Int, slideOffset: Float) {
        // Interpolates the bottom padding from the stored peek height toward peekHeight. With a
        // stored 200, a peekHeight of 600 and a slideOffset of 0.5, this gives 100 + 300 = 400; an
        // offset of 0 gives 200 and an offset of 1 gives 600.
        val offset = (1 - slideOffset) * bottomSheetPeekHeight + (peekHeight * slideOffset).toInt()
        getMap().setPadding(
            0,
            searchViewHeight,
            0,
            offset
                .toInt()
        )
    }

    private fun fitBounds(bounds: List<LatLng>) {
        val builder = LatLngBounds.builder()
        bounds.forEach {
            builder.include(it)
        }
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 200)
        getMap().animateCamera(cameraUpdate)
    }

    /**
     * Fits only when isMarkerMapEmpty() is true. Any exception, such as newLatLngBounds before the
     * map has a size or an empty list making build() throw, defers the same check and fit to the
     * map-loaded callback.
     */
    fun fitBoundsSafely(bounds: List<LatLng>) {
        try {
            if (clusterManager.isMarkerMapEmpty()) fitBounds(bounds)
        } catch (e: Exception) {
            getMap().setOnMapLoadedCallback { if (clusterManager.isMarkerMapEmpty()) fitBounds(bounds) }
        }
    }

    private fun resetRenderer() {
        markerRenderer.detachAllMarkers()
    }

    fun findMarker(itemId: String) = clusterManager.getMarker(itemId)

    /**
     * Location permission must already be granted, because the my-location layer and the location
     * requests need it. A known last location recenters once; otherwise GPS updates (100 ms, 1 m)
     * drive the follow listener until stopLocationUpdates.
     */
    fun startLocationTracking() {
        getMap().setMyLocationEnabled(true)
        locationTracking = true
        onMapInteractionCallback.onLocationTrackingChanged(locationTracking)
        locationClient.lastLocation
            .addOnSuccessListener {
                if (it != null) {
                    val latLng = LatLng(it.latitude, it.longitude)
                    setCameraTarget(latLng, false)
                } else {
                    locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        100L,
                        1f,
                        locationListener
                    )
                }
            }
    }

    fun getAssets() =
        clusterManager.getItems()
            .filterIsInstance<FleetItem>()

    /**
     * When FlagStore.debugEnabled is set, one recluster goes through the 2000 ms subject, which
     * clears the flag; later reclusters use the 250 ms subject.
     */
    private fun activeSubject() = if (FlagStore.debugEnabled) slowUpdateSubject else fastUpdateSubject

    /**
     * Only markers inside the visible region count, and parked vehicles are dropped, so the
     * processor receives just the on-screen vehicles that may move.
     */
    private fun processVehicles() {
        val asset = clusterManager.getMarkers()
            .filter { it.position.isVisibleOnMap(getMap()) }
            .let { clusterManager.getItemsForMarkers(it) }
            .let {
                it.filterIsInstance<VehicleAsset>()
                    .filter { vehicle -> vehicle.driveState != DriveState.PARKED }
            }

        Timber.d("PROCESSOR: size: ${asset.size}")
        vehicleLocationProcessor.updateVehicles(asset)
    }

    /**
     * Returns without drawing if the asset has no location or no marker. Unless the code itself is
     * moving the camera, the camera is first snapped to the marker, and the label is then drawn at
     * the marker's screen point.
     */
    private fun redrawSelectedMarker(asset: FleetItem) {
        asset.location ?: return
        val marker = findMarker(asset.itemId) ?: return
        if (!programmaticMove) {
            getMap().moveCamera(CameraUpdateFactory.newLatLng(marker.position))
        }
        val point = getMap().projection
            .toScreenLocation(marker.position)
        markerRenderer.showMarker(asset, point)
    }

    /**
     * The !! relies on setItems and the itemsSubject having filtered out items without a location
     * before they reach clusterManager.
     */
    private fun redrawMarkers() {
        clusterManager.getMarkers()
            .filter { it.position.isVisibleOnMap(getMap()) }
            .let { clusterManager.getItemsForMarkers(it) }
            .let { it.filterIsInstance<FleetItem>() }.forEach { clusterItem ->
                val projection = getMap().projection
                val point = projection.toScreenLocation(clusterItem.location!!.latLng)
                markerRenderer.showMarker(clusterItem, point)
            }
    }

    private val fastUpdateSubject = PublishSubject.create<Unit>().apply {
        throttleLast(250, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { clusterManager.cluster() }
    }

    private val slowUpdateSubject = PublishSubject.create<Unit>().apply {
        throttleLast(2000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                FlagStore.debugEnabled = false
                clusterManager.cluster() }
    }

    /**
     * Only the last collection in each 250 ms window reaches applyItems, after the same location
     * and deactivation filter that setItems uses.
     */
    private val itemsSubject = PublishSubject.create<Collection<T>>().apply {
        throttleLast(250, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { applyItems(it.filter { item -> item.location != null && !item.isDeactivated }) }
    }

    fun stopLocationUpdates() {
        locationTracking = false
        locationManager.removeUpdates(locationListener)
        onMapInteractionCallback.onLocationTrackingChanged(locationTracking)
    }

    /**
     * Lets callers stop tracking without firing onLocationTrackingChanged when tracking is already
     * off.
     */
    fun stopLocationIfActive() {
        if (locationTracking) {
            stopLocationUpdates()
        }
    }

    fun centerOn(location: LatLng) {
        // Keeps the current zoom and leaves programmaticMove untouched, so vehicle updates keep
        // applying during this move.
        getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(location, getMap().cameraPosition.zoom))
    }

    fun getItemsObservable() = itemsSubject

    /**
     * Points the label manager at the new root and empties its cached label views, which belong to
     * the old root. It then reapplies padding and requests a redraw so the labels are rebuilt.
     */
    fun setRootView(rootView: ViewGroup) {
        mapRootView = rootView
        markerRenderer.mapRootView = mapRootView
        markerRenderer.getMarkerViews()
            .let { (it as MutableMap).clear() }
        getMap().setPadding(
            0,
            searchViewHeight,
            0,
            bottomSheetPeekHeight
        )
        cameraSubject.onNext(Unit)
    }

    /**
     * The style follows the root view's dark mode at the time of the call, and it is applied only
     * once, from setupMapListeners.
     */
    fun GoogleMap.setBaseMapStyle() {
        val styleRes = if (mapRootView.isDarkModeEnabled()) {
            R.raw.map_style_dark
        } else {
            R.raw.map_style
        }
        setMapStyle(MapStyleOptions.loadRawResourceStyle(mapRootView.context, styleRes))
    }

    /**
     * Hiding removes labels at once, while showing waits for the next throttled redraw.
     */
    fun setMarkersVisible(visible: Boolean) {
        markerRenderer.enabled = visible
        if (visible) {
            cameraSubject.onNext(Unit)
        } else {
            markerRenderer.removeAllMarkers()
        }
    }

    fun setLocationPending(pending: Boolean) {
        locationPending = pending
    }

    fun setMapTypeAndTraffic(type: Int, trafficEnabled: Boolean) {
        // The map type is assigned only when it differs, which avoids a redundant reload; the
        // traffic layer is set on every call.
        if (getMap().mapType != type) {
            getMap().mapType = type
        }
        getMap().setTrafficEnabled(trafficEnabled)
    }

    /**
     * Only stores the reference. On the next refresh, triggerRefresh draws just this asset's label
     * instead of all visible ones.
     */
    fun setSelectedAsset(asset: FleetItem?) {
        selectedAsset = asset
    }

    private fun checkZoomRefresh(reason: Int): Boolean = locationTracking && isFollowMode(reason)

    private fun isFollowMode(reason: Int): Boolean = reason == 1 || reason == 2

    private fun isVehicleTracked(assetId: String): Boolean = vehicleLocationProcessor.containsVehicle(assetId)

    fun updateEquipmentState(equipmentLiveState: EquipmentLiveState) {
        clusterManager.updateEquipmentState(equipmentLiveState)
    }

    /**
     * Stops if the id is not a VehicleAsset in clusterManager, if the camera is in a programmatic
     * move, or if clusterManager returns no new marker. Otherwise it writes the new position and
     * bearing into the item, redraws its label and, for the selected vehicle, copies the marker
     * rotation and animates the camera after it.
     */
    fun updateVehiclePosition(vehicleId: String, currentPosition: LatLng, bearing: Float) {
        val clusterItem = clusterManager.getItem(vehicleId) as? VehicleAsset ?: return
        if (programmaticMove) return

        val newPosition = clusterManager.updateVehicleMarker(clusterItem, currentPosition, bearing) ?: return
        val locationInfo = clusterItem.location ?: return
        locationInfo.latLng = newPosition.position
        locationInfo.course = bearing

        updateVehicleMarker(clusterItem)

        val selected = selectedAsset as? VehicleAsset
        if (selected != null && selected.itemId == vehicleId) {
            selected.location?.apply {
                latLng = newPosition.position
                this.course = newPosition.rotation
            }
            getMap().animateCamera(CameraUpdateFactory.newLatLng(newPosition.position))
        }
    }

    /**
     * The old label is removed before the new one is shown, so each vehicle keeps a single label.
     */
    private fun updateVehicleMarker(clusterItem: VehicleAsset) {
        markerRenderer.removeMarker(clusterItem.itemId)
        val point = getMap().projection
            .toScreenLocation(clusterItem.location!!.latLng)
        markerRenderer.showMarker(clusterItem, point, true)
    }

    /**
     * Unknown ids, and ids that are not a VehicleAsset, are ignored.
     */
    fun updateVehicleHeading(vehicleId: String, heading: Float) {
        val cluster = clusterManager.getItem(vehicleId) as? VehicleAsset ?: return
        clusterManager.updateVehicleHeading(cluster, heading)
    }

    /**
     * Labels are always detached first, so a selected asset leaves only its own label on screen.
     */
    private fun triggerRefresh() {
        markerRenderer.detachAllMarkers()
        if (selectedAsset == null) redrawMarkers() else redrawSelectedMarker(selectedAsset!!)
    }

    private fun applyItems(items: Collection<T>) {
        val currentItems = clusterManager.getItems().filterIsInstance<FleetItem>()
        val newItems = items.filterIsInstance<VehicleAsset>()
        val itemsToUpdate = mutableListOf<T>()
        val movedVehicles = mutableListOf<VehicleAsset>()

        val currentIds = currentItems.map { it.itemId }
        val newIds = items.map { it.itemId }
        // List subtraction by id: with current A,B and new B,C, removed is [A] and added is [C],
        // so itemsChanged becomes true.
        val removedIds = currentIds - newIds
        val addedIds = newIds - currentIds
        // Relies on location equality: any incoming location with no equal current location counts
        // as a change.
        val changedLocations = items.mapNotNull { it.location } - currentItems.mapNotNull { it.location }
        var itemsChanged = !(removedIds.isEmpty() && addedIds.isEmpty() && changedLocations.isEmpty())

        val commonIds = newIds intersect currentIds
        // The update list holds the incoming items whose ids already exist, and it is used only
        // when no reset is needed.
        itemsToUpdate.addAll(items.filter { commonIds.contains(it.itemId) })
        val trackingChanged = hasTrackedChanges(currentItems, items)

        // Vehicles whose state changed mark the list as changed. Moved vehicles that the processor
        // does not track go to updateVehicleAssets, and tracked ones take their marker's animated
        // position instead.
        currentItems.filterIsInstance<VehicleAsset>().forEach { currentItem ->
            val updatedVehicle = newItems.firstOrNull { it.itemId == currentItem.itemId } ?: return@forEach
            if (hasStateChanged(updatedVehicle, currentItem)) itemsChanged = true

            val updatedLatLng = updatedVehicle.location?.latLng
            val currentLatLng = currentItem.location?.latLng
            if (updatedLatLng != currentLatLng && !isVehicleTracked(updatedVehicle.itemId)) {
                movedVehicles.add(updatedVehicle)
            }
            // A vehicle being processed keeps the position its marker is animated to.
            if (isVehicleTracked(updatedVehicle.itemId)) {
                findMarker(updatedVehicle.itemId)?.let { marker ->
                    updatedVehicle.location?.latLng = marker.position
                }
            }
        }

        // A selected VehicleAsset always forces the replace path.
        val needsReset = if (selectedAsset !is VehicleAsset) itemsChanged else true
        clusterManager.updateVehicleAssets(movedVehicles)
        // The cheap path adds only the known items, which happens when there are no additions,
        // removals, location or state changes and hasTrackedChanges is false. Otherwise all items
        // are replaced, then a recluster and a label redraw are requested.
        if (!needsReset && !trackingChanged) {
            clusterManager.addItems(itemsToUpdate)
        } else {
            clusterManager.replaceItems(items)
            activeSubject().onNext(Unit)
            cameraSubject.onNext(Unit)
        }
    }

    /**
     * The result equals wasTracked, so it is true whenever any current Vehicle has isSelected set,
     * whatever the new list holds.
     */
    private fun hasTrackedChanges(currentItems: List<FleetItem>, newItems: Collection<FleetItem>): Boolean {
        val wasTracked = currentItems.filterIsInstance<Vehicle>()
            .any { it.isSelected }
        val noneTracked = newItems.filterIsInstance<Vehicle>()
            .none { it.isSelected }

        return (wasTracked && noneTracked) || wasTracked
    }

    /**
     * A RuntimeException from the base class is logged as a map_error event, with locationPending
     * included, instead of propagating.
     */
    override fun showItems(items: Collection<MapItem>) {
        try {
            super.showItems(items)
        } catch (e: RuntimeException) {
            eventLogger.logEvent(
                "map_error",
                EventParam("map_error_is_initialized", "map initialized: $locationPending")
            )
        }
    }

    /**
     * True above zoom 12, or at any zoom while an asset is selected.
     */
    fun isMarkerVisible(): Boolean = getMap().cameraPosition.zoom > 12 || selectedAsset != null

    /**
     * When the bottom sheet is hidden, the navigation bar height becomes the bottom inset, so map
     * content stays above the system bar.
     */
    fun applyBottomInset(visible: Boolean) {
        if (visible) {
            getMap().setPadding(
                0,
                searchViewHeight,
                0,
                bottomSheetPeekHeight
            )
        } else {
            val navigationBarHeight = getNavigationBarHeight(mapRootView.context)
            getMap().setPadding(
                0,
                searchViewHeight,
                0,
                navigationBarHeight
            )
        }
    }

    fun getSelectedAsset():
        FleetItem? = selectedAsset
}
