/*
 * Shows a trip's route on a Google map and replays the vehicle driving along it. The trip comes
 * from the fragment arguments in onAttach. Non-manual trips ask the view model for their route
 * locations; manual trips draw start and finish markers from the trip's own locations. Once the
 * map is ready and the background banner has faded, the route-location observer clears the map and
 * redraws it: polyline, dimmed markers, camera fit, then a timed reveal of the markers.
 * VehicleAnimator callbacks move the vehicle marker, draw accent segments behind it, and reveal
 * the finish markers when the last position is reached.
 */
package no.lorlanor.admin.ui.trip.fragment

import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionInflater
import app.ui.ext.runDelayed
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.Date
import no.lorlanor.admin.R
import no.lorlanor.admin.extensions.buildRoute
import no.lorlanor.admin.extensions.clearHandlerCallbacks
import no.lorlanor.admin.extensions.createRoutePolyline
import no.lorlanor.admin.extensions.disableMapUiSettings as disableMapControls
import no.lorlanor.admin.extensions.startAlphaAnimation as fadeOut
import no.lorlanor.admin.extensions.findNavController
import no.lorlanor.admin.extensions.isDarkModeEnabled
import no.lorlanor.admin.extensions.scaledTimeDifference
import no.lorlanor.admin.extensions.setDrawableColor
import no.lorlanor.admin.extensions.setupMainView
import no.lorlanor.admin.extensions.visibility as setVisibility
import no.lorlanor.admin.session.location.RouteLocation
import no.lorlanor.admin.trips.model.Trip
import no.lorlanor.admin.trips.model.TripType
import no.lorlanor.admin.ui.base.BaseFragment
import no.lorlanor.admin.ui.dashboard.singleton.VehicleAnimator
import no.lorlanor.admin.ui.map.marker.MapMarkerFactory
import no.lorlanor.admin.ui.factories.TripRouteViewModel
import no.lorlanor.admin.utils.PreferencesStore

class TripRouteFragment : BaseFragment(), OnMapReadyCallback {

    /**
     * Assigned only inside the delayed block of onMapReady, so code that can run before then
     * checks isInitialized first.
     */
    private lateinit var googleMap: GoogleMap
    /**
     * Last vehicle position reported by the animator, seeded with the first route point just
     * before tracking starts; each update draws a segment from here to the new position.
     */
    private var currentPosition: LatLng? = null

    private var routePolyline: Polyline? = null
    /**
     * Each animated segment replaces this reference, but the earlier segment polylines stay on the
     * map until googleMap.clear().
     */
    private var animatedPolyline: Polyline? = null

    private var vehicleMarker: Marker? = null
    private var startMarker: Marker? = null
    private var finishMarker: Marker? = null
    private var startLabelMarker: Marker? = null
    private var finishLabelMarker: Marker? = null

    private lateinit var trip: Trip
    private var manualTrip: Boolean = false

    private lateinit var startLocation: LatLng
    private lateinit var finishLocation: LatLng

    private lateinit var tripUtil: MapMarkerFactory
    lateinit var preferencesUtil: PreferencesStore

    /**
     * Anchor pairs (x, y) passed to the label markers; drawStartFinishMarkers sets them before the
     * labels are built.
     */
    private var startAnchor: Pair<Float, Float> = Pair(0f, 0f)
    private var finishAnchor: Pair<Float, Float> = Pair(0f, 0f)

    /**
     * LatLng copy of tripPoints, refilled on every observer emission; its first element seeds
     * currentPosition.
     */
    private val routePoints: MutableList<LatLng> = mutableListOf()
    /**
     * Lazy because vehicleListener is declared further down; an eager initializer would pass a
     * not-yet-initialized listener, while first use in startVehicleTracking comes after all
     * initializers have run.
     */
    private val vehicleTracker by lazy { VehicleAnimator(vehicleListener) }
    /**
     * Created on first access, which for non-manual trips is already in onAttach; scoped to this
     * fragment through ViewModelProvider.
     */
    private val tripViewModel: TripRouteViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(TripRouteViewModel::class.java)
    }

    private var tripPoints: List<RouteLocation> = emptyList()
    private val tripObserver: Observer<List<RouteLocation>> = object : Observer<List<RouteLocation>> {
        override fun onChanged(t: List<RouteLocation>) {
            // An empty list is ignored, so first() and last() below always have an element.
            if (t.isNotEmpty()) {
                tripPoints = t
                startLocation = tripPoints.first().latLng
                finishLocation = tripPoints.last().latLng
                if (this@TripRouteFragment::googleMap.isInitialized) {
                    // Clearing removes every marker and polyline, including the vehicle marker
                    // from an earlier emission, so each emission rebuilds the whole scene; markers
                    // are dimmed right after being drawn.
                    googleMap.clear()
                    drawRoutePolyline()
                    drawStartFinishMarkers()
                    fadeMarkers()
                    fitRouteBounds()
                    showMarkersDelayed()
                }
            }
        }
    }

    private val vehicleListener = object : VehicleAnimator.AnimationListener {
        override fun onPositionChanged(vehicleId: String, currentPosition: LatLng, rotation: Float) {
            vehicleMarker?.position = currentPosition
            vehicleMarker?.rotation = rotation
            // No segment is drawn while currentPosition is still null, i.e. before
            // showVehicleMarkerDelayed seeds it.
            this@TripRouteFragment.currentPosition?.let { animateRouteSegment(it, currentPosition) }
            this@TripRouteFragment.currentPosition = currentPosition
        }

        override fun onRouteStarted(vehicleId: String, speed: Float, distance: Double) {
            // Not used in TripRouteFragment
        }

        // Used as the end-of-replay signal that reveals the finish markers.
        override fun onLastSeenChanged(vehicleId: String, endPositionTime: Date?) {
            showFinishMarkers()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_trip_route, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        eventLogger.logEvent("screen_snail_trail")

        val imgMapBanner = view.findViewById<ImageView>(R.id.mapBackground)
        // Relies on trip having been set in onAttach, which runs before onViewCreated; without a
        // "trip" argument this lateinit access throws.
        imgMapBanner.transitionName = trip.id

        // Move transition for the shared map background
        setSharedElementEnterTransition(TransitionInflater.from(view.context).inflateTransition(android.R.transition.move))
        // Animate layout changes in the route parent
        val constraintLayout = view.findViewById<ConstraintLayout>(R.id.tripRouteParent)
        constraintLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // Must exist before the map callbacks, which build every marker through it.
        tripUtil = MapMarkerFactory(view.context)
        view.setupMainView()
        initMap()

        setupCloseButton()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (arguments?.get("trip") as? Trip)?.let { trip ->
            this.trip = trip
            manualTrip = trip.tripType == TripType.MANUAL
            if (!manualTrip) {
                // Only starts the route check here; the actual fetch waits until the map is ready.
                tripViewModel.checkTripRoute(trip.id)
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        requireView().findViewById<ImageView>(R.id.mapBackground).fadeOut()
        // Waits 600 ms for the fade, then swaps the banner for the map, so the map field and the
        // observer are set up only after that delay.
        runDelayed(600) {
            requireView().findViewById<ImageView>(R.id.mapBackground).setVisibility(false)
            requireView().findViewById<FrameLayout>(R.id.mapRootView).setVisibility(true)

            // Controls are disabled before any drawing starts.
            this.googleMap = googleMap.also { it.disableMapControls() }
            if (manualTrip) {
                loadTripLocations()
            } else {
                tripViewModel.fetchRouteLocations(trip.id)
            }
            applyMapStyle()
            tripViewModel.getRouteLocations().observe(this, tripObserver)
        }
    }

    private fun applyMapStyle() {
        // Pick the map style matching the current theme
        val isDarkMode = requireView().findViewById<FrameLayout>(R.id.mapRootView).isDarkModeEnabled()
        val styleId = if (isDarkMode) R.raw.map_style_dark else R.raw.map_style
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, styleId))

        // The stored map type falls back to MAP_TYPE_NORMAL when no preference is saved.
        googleMap.mapType = preferencesUtil.getInt("MAP_TYPE", GoogleMap.MAP_TYPE_NORMAL)
    }

    private fun fitRouteBounds() {
        val builder = LatLngBounds.Builder()
        // LatLngBounds.Builder.build() throws when nothing was included; this is only reached from
        // the observer with a non-empty list.
        tripPoints.map { it.latLng }.forEach(builder::include)
        val bounds = builder.build()

        val mapWidth = view?.width ?: 1600
        // Padding is 20% of the view width; for example, width 1080 gives 216 px, and the 1600
        // fallback for a missing view gives 320 px.
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, (mapWidth * 0.2).toInt())
        if (::googleMap.isInitialized) {
            googleMap.animateCamera(cameraUpdate)
        }
    }

    /**
     * Same fit as fitRouteBounds but over the two endpoints only; used for manual trips, which
     * have no route points.
     */
    private fun fitStartFinishBounds() {
        val builder = LatLngBounds.Builder()
        builder.include(startLocation)
        builder.include(finishLocation)
        val bounds = builder.build()

        val mapWidth = view?.width ?: 1600
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, (mapWidth * 0.2).toInt())
        if (::googleMap.isInitialized) {
            googleMap.animateCamera(cameraUpdate)
        }
    }

    private fun addVehicleMarker() {
        // Placed at the first route point with the stationary icon; showVehicleMarkerDelayed later
        // swaps in the moving icon.
        val markerOptions = tripUtil.createVehicleMarker(tripPoints.first().latLng)
        vehicleMarker = googleMap.addMarker(markerOptions)
        vehicleMarker?.setIcon(tripUtil.vehicleIcon)
    }

    private fun fadeMarkers() {
        // 0.4 alpha keeps the markers dim until showMarker raises them to 1.
        startMarker?.setAlpha(0.4f)
        finishMarker?.setAlpha(0.4f)
        startLabelMarker?.setAlpha(0.4f)
        finishLabelMarker?.setAlpha(0.4f)
    }

    /**
     * Timeline from showMarkersDelayed: vehicle marker at 0 ms, start markers and moving icon at
     * 1000 ms, tracking from the first route point at 1500 ms.
     */
    private fun showVehicleMarkerDelayed() {
        vehicleMarker?.setIcon(tripUtil.movingVehicleIcon)
        runDelayed(500) {
            currentPosition = routePoints.first()
            startVehicleTracking()
        }
    }

    private fun showMarkersDelayed() {
        addVehicleMarker()
        runDelayed(1000) {
            showMarker(startMarker)
            showMarker(startLabelMarker)
            showVehicleMarkerDelayed()
        }
    }

    private fun drawStartFinishMarkers() {
        val startMarkerOptions = tripUtil.createRoutePointMarker(startLocation)
        val finishMarkerOptions = tripUtil.createRoutePointMarker(finishLocation)
        val pinOffsetY = 0.5f

        // Start west of finish gets a start anchor y of -0.5 and a finish anchor y of 1.5;
        // otherwise the two are swapped, so the labels always get opposite vertical anchors.
        if (startLocation.longitude < finishLocation.longitude) {
            this.startAnchor = Pair(0.5f, -pinOffsetY)
            this.finishAnchor = Pair(0.5f, 1.5f)
        } else {
            this.startAnchor = Pair(0.5f, 1.5f)
            this.finishAnchor = Pair(0.5f, -pinOffsetY)
        }

        // A missing address becomes an empty label text.
        val startLabel = tripUtil.createLabelMarker(startLocation, R.drawable.ic_trip_start_marker, trip.start.address ?: "", R.color.blue, startAnchor)
        val finishLabel = tripUtil.createLabelMarker(finishLocation, R.drawable.ic_trip_finish_marker, trip.finish.address ?: "", R.color.accent, finishAnchor)

        startMarker = googleMap.addMarker(startMarkerOptions)
        finishMarker = googleMap.addMarker(finishMarkerOptions)
        startLabelMarker = googleMap.addMarker(startLabel)
        finishLabelMarker = googleMap.addMarker(finishLabel)
    }

    private fun startVehicleTracking() {
        val vehicleGroups = buildRoute(tripPoints, trip.vehicle?.id)
        // The duration comes from the first and last locatedAt timestamps in milliseconds.
        val timeDifference = scaledTimeDifference(
            tripPoints.first().locatedAt.time,
            tripPoints.last().locatedAt.time
        )

        vehicleTracker.animate(vehicleGroups, true, timeDifference)
    }

    private fun loadTripLocations() {
        startLocation = trip.start.location.latLng
        finishLocation = trip.finish.location.latLng
        drawStartFinishMarkers()
        fitStartFinishBounds()
    }

    private fun drawRoutePolyline() {
        // Cleared first so a repeated emission does not append to the previous points.
        routePoints.clear()
        tripPoints.map { it.latLng }.forEach { routePoints.add(it) }
        // Built from the two endpoints, then its points are replaced by the full route; skipped
        // while detached, when context is null.
        context?.also { routePolyline = googleMap.addPolyline(createRoutePolyline(startLocation, finishLocation, it, R.color.transparent_accent)) }
        routePolyline?.points = routePoints
    }

    private fun showFinishMarkers() {
        showMarker(finishMarker)
        showMarker(finishLabelMarker)
        // The stationary icon returns 500 ms after the finish is revealed.
        runDelayed(500) {
            vehicleMarker?.setIcon(tripUtil.vehicleIcon)
        }
    }

    private fun showMarker(marker: Marker?) {
        marker?.setAlpha(1f)
    }

    fun animateRouteSegment(currentPoint: LatLng, nextPoint: LatLng) {
        // Each call adds a new polyline between the two points and overwrites animatedPolyline.
        context?.also { animatedPolyline = googleMap.addPolyline(createRoutePolyline(currentPoint, nextPoint, it, R.color.accent)) }

        // Runs linearly over 1000 ms, and the listener fires on every animation frame.
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = 1000
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener {
            animatedPolyline?.points?.add(currentPoint)
            animatedPolyline?.points?.add(nextPoint)
        }
        valueAnimator.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearHandlerCallbacks()
        tripViewModel.clearRouteLocations()
        // Only the vehicle marker reference is dropped here; the other marker fields keep their
        // references until the next redraw.
        vehicleMarker = null
    }

    private fun setupCloseButton() {
        val buttonClose = requireView().findViewById<FloatingActionButton>(R.id.closeButton)
        buttonClose.setDrawableColor(R.color.steel_grey)
        buttonClose.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun initMap() {
        // Requests the map for every created view, since a recreated view holds a new map
        // fragment.
        val mapFragment = childFragmentManager
            .findFragmentById(R.id.fragmentMap) as SupportMapFragment
        // onMapReady on this fragment receives the map once it is loaded.
        mapFragment.getMapAsync(this)
    }
}
