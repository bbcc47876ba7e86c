/*
 * Tracks history markers by key and changes how they look on the map. selectMarker gives one
 * marker the selected icon, raises it and moves the camera to it. resetMarkerIcons puts every
 * tracked marker back to the plain icon and base z-index. findMarkerId turns a map Marker back
 * into its tracking key.
 */
package no.lorlanor.admin.ui.historymap

import android.content.Context
import androidx.annotation.DrawableRes
import app.cluster.ItemClusterManager
import app.cluster.MapItem
import app.ui.ext.getBitmapFromDrawable
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import no.lorlanor.admin.R

class HistoryMarkerManager<HistoryPosition>(
    private val context: Context,
    private val googleMap: GoogleMap,
    callback: ItemClusterManager.ItemCallback
) : ItemClusterManager<MapItem>(context, googleMap, callback) {

    /**
     * Centering is instant and zoom level 16 is animated after it. This keeps the selected marker
     * in the middle while the zoom plays.
     */
    private fun centerOnPosition(lng: LatLng) {
        val centerCameraUpdate = CameraUpdateFactory.newLatLng(lng)
        val zoomCameraUpdate = CameraUpdateFactory.zoomTo(16.0f)
        googleMap.moveCamera(centerCameraUpdate)
        googleMap.animateCamera(zoomCameraUpdate)
    }

    private fun getHistoryMarkerIcon(@DrawableRes iconId: Int): BitmapDescriptor {
        return BitmapDescriptorFactory.fromBitmap(context.getBitmapFromDrawable(iconId))
    }

    /**
     * Removals are saved and done after the loop so the map is not changed while forEach walks it.
     */
    fun resetMarkerIcons() {
        val maintIcon = getHistoryMarkerIcon(R.drawable.ic_historical_position_marker)
        val removedIds = mutableListOf<String>()

        getMarkersById().forEach { (id, marker) ->
            try {
                marker.setIcon(maintIcon)
                marker.setZIndex(0.0f)
            } catch (e: IllegalArgumentException) {
                // Markers that can no longer be updated are dropped afterwards
                removedIds.add(id)
            }
        }
        removedIds.forEach { (getMarkersById() as MutableMap).remove(it) }
    }

    /**
     * Walks all tracked markers, so the cost grows with their number.
     */
    fun findMarkerId(marker: Marker): String? {
        val target = marker.id
        // Looks up by the map's own marker id, not our key. Null when no tracked marker matches.
        return getMarkersById().filter { it.value.id == target }.keys.firstOrNull()
    }

    /**
     * An unknown id does nothing. The old selection is not cleared here. Z-index 10 draws this
     * marker above reset markers at 0.
     */
    fun selectMarker(id: String) {
        getMarkersById()[id]?.let {
            val maintIcon = getHistoryMarkerIcon(R.drawable.ic_historical_position_marker_selected)
            it.setIcon(maintIcon)
            it.setZIndex(10.0f)
            centerOnPosition(it.position)
        }
    }

}
