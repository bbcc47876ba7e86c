/*
 * Gives every history item on the map the same marker icon. The icon is built once from a drawable
 * when the renderer is created. The map, cluster manager and callback go straight to the base
 * ClusterRenderer.
 */
package no.lorlanor.admin.ui.historymap

import android.content.Context
import app.asset.HistoryPosition
import app.cluster.ClusterRenderer
import app.cluster.MapItem
import app.ui.ext.getBitmapFromDrawable
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import no.lorlanor.admin.R

class HistoryClusterRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: HistoryMarkerManager<HistoryPosition>,
    callback: ClusterRenderer.RendererCallback
) : ClusterRenderer(context, map, clusterManager, callback) {

    private val historyPositionIconBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(context.getBitmapFromDrawable(R.drawable.ic_historical_position_marker))

    /**
     * Ignores the item, so clusters of past positions never differ in look.
     */
    override fun getItemIcon(clusterItem: MapItem): BitmapDescriptor {
        return historyPositionIconBitmapDescriptor
    }

}
