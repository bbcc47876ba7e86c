/*
 * Drives a GoogleMap that shows position history. Lists pushed into positionsSubject are throttled
 * and then applied on the main thread: they replace the cluster items, redraw a single polyline
 * and show the items. Marker taps are resolved to position ids and reported through
 * MapInteractionCallback, while map taps reset the marker icons before reporting. Reclustering is
 * throttled separately through a private refresh subject. polylineVisible holds the last show or
 * hide state, so a redrawn line starts with that visibility.
 */
package no.lorlanor.admin.ui.historymap.controllers

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import app.asset.HistoryPosition
import app.cluster.ClusterRenderer
import app.cluster.ItemClusterManager
import app.ui.mapmarker.MapViewBase
import no.lorlanor.admin.R
import no.lorlanor.admin.extensions.isDarkModeEnabled
import no.lorlanor.admin.ui.historymap.HistoryClusterRenderer
import no.lorlanor.admin.ui.historymap.HistoryMarkerManager
import no.lorlanor.admin.utils.PreferencesStore
import java.util.concurrent.TimeUnit

class MapController(mapRootView: ViewGroup, map: GoogleMap, onMapInteractionCallback: MapInteractionCallback, preferencesUtil: PreferencesStore) : MapViewBase(map) {

    interface MapInteractionCallback {
        fun onMarkerSelected(id: String)
        fun onMapClicked()
    }

    private val preferencesUtil = preferencesUtil

    private lateinit var clusterManager: HistoryMarkerManager<HistoryPosition>

    private val mapRootView: ViewGroup = mapRootView

    private val callback: MapInteractionCallback = onMapInteractionCallback

    private fun setupMap() {
        val context = mapRootView.context

        val map = getMap()
        map.setBaseMapStyle()

        clusterManager = HistoryMarkerManager(context, getMap(), clusterListener)
        val renderer = HistoryClusterRenderer(
                mapRootView.context, getMap(), clusterManager, zoomProvider)
        clusterManager.setRenderer(renderer)

        // Returning true consumes the tap, so the map's default marker behavior does not run.
        map.setOnMarkerClickListener {
            notifyMarkerSelected(it)
            true
        }
        map.setOnMapClickListener {
            clearClusters()
            callback.onMapClicked()
        }
    }
    private var polyline: Polyline? = null

    private var polylineVisible = false

    private val clusterListener = DefaultClusterListener()

    private val zoomProvider = object : ClusterRenderer.RendererCallback {
        override fun getZoomThreshold(): Int {
            // The cluster renderer's zoom threshold comes from the base class's minimum zoom
            // level.
            return getMinZoomLevel()
        }

        override fun onRenderChanged() {

        }
    }

    val positionsSubject = PublishSubject.create<Collection<HistoryPosition>>()

    private val refreshSubject = PublishSubject.create<Unit>()

    /**
     * Initializers and init blocks run in textual order, so this block must stay below
     * clusterListener and zoomProvider, which setupMap passes on.
     */
    init {
        setupMap()
        positionsSubject
                .throttleLast(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updatePositions(it) }

        refreshSubject
                .throttleLast(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { clusterManager.cluster() }
    }

    class DefaultClusterListener() : ItemClusterManager.ItemCallback {
        override fun onItemsChanged() {}
    }

    fun GoogleMap.setBaseMapStyle() {
        // The style is chosen from the view's dark-mode state at the time of the call.
        val mapStyleId = if (mapRootView.isDarkModeEnabled()) R.raw.map_style_dark else R.raw.map_style
        setMapStyle(MapStyleOptions.loadRawResourceStyle(mapRootView.context, mapStyleId))
    }

    private fun drawPolyline(map: GoogleMap, positions: Collection<HistoryPosition>) {
        if (!positions.isEmpty()) {
            val polylineOptions = PolylineOptions()

            // Points follow the collection's iteration order, so the line joins positions in the
            // order they were given.
            for (position in positions) {
                polylineOptions.add(position.latLng)
            }

            polylineOptions.color(ContextCompat.getColor(mapRootView.context, R.color.turquoise))
            polyline = map.addPolyline(polylineOptions)?.also {
                it.isVisible = polylineVisible
            }
        }
    }

    private fun applyMapType(type: Int) {
        // The map type is assigned only when it differs, while traffic is switched off on every
        // call.
        if (getMap().mapType != type) {
            getMap().mapType = type
        }
        getMap().setTrafficEnabled(false)
    }

    fun clearMap() {
        clusterManager.removeAllMarkers()
        polyline?.remove()
    }

    fun clearClusters() {
        clusterManager.resetMarkerIcons()
    }

    fun hidePolyline() {
        polylineVisible = false
        polyline?.isVisible = false
    }

    fun selectMarker(id: String) {
        clearClusters()
        clusterManager.selectMarker(id)
    }

    fun restoreMapType() {
        // Reads the stored "MAP_TYPE" value, passing MAP_TYPE_NORMAL as the default.
        applyMapType(preferencesUtil.getInt("MAP_TYPE", GoogleMap.MAP_TYPE_NORMAL))
    }

    private fun notifyMarkerSelected(marker: Marker) {
        // A marker the cluster manager cannot map to an id is not reported.
        clusterManager.findMarkerId(marker)?.let {
            callback.onMarkerSelected(it)
        }
    }

    fun showPolyline() {
        polylineVisible = true
        polyline?.isVisible = true
    }

    fun updatePositions(positions: Collection<HistoryPosition>) {
        // An empty collection leaves the current markers and line as they are.
        if (positions.isEmpty()) return

        clusterManager.replaceItems(positions)
        // Asks for a recluster through the throttled subject instead of clustering immediately.
        refreshSubject.onNext(Unit)

        val map = getMap()

        // The old line is removed before drawing, so only one history line is on the map.
        polyline?.remove()

        drawPolyline(map, positions)
        showItems(positions)
    }
}
