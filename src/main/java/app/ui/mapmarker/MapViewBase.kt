package app.ui.mapmarker

import app.cluster.MapItem
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Holds the map of a map controller and the lowest zoom its camera moves use.
 */
abstract class MapViewBase(private val map: GoogleMap) {

    /**
     * 12 until the controller sets a zoom for its item count.
     */
    private var minZoomLevel: Int = 12

    fun getMap(): GoogleMap = map

    fun getMinZoomLevel(): Int = minZoomLevel

    fun setMinZoomLevel(zoom: Int) {
        minZoomLevel = zoom
    }

    /**
     * Moves the camera so that every item is on screen. Throws IllegalStateException when there
     * are no items, or when the map has not been laid out yet.
     */
    open fun showItems(items: Collection<MapItem>) {
        val bounds = LatLngBounds.builder().apply { items.forEach { include(it.position) } }.build()
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0))
    }
}
