/*
 * Renders MapItem clusters on a Google map, drawing groups as numbered bubbles and single items
 * with an icon from a subclass. Cluster size is rounded down to buckets of 10, 20, 50 or 100,
 * which pick the label and one of three icon generators. Items are grouped only when a cluster has
 * three or more of them and the last zoom given to onZoomChanged is below the callback's
 * threshold. Each drawn marker is registered with ItemClusterManager, and the callback is then
 * told that the rendering changed.
 */
package app.cluster

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator

abstract class ClusterRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ItemClusterManager<MapItem>,
    private val rendererCallback: RendererCallback
) : DefaultClusterRenderer<MapItem>(context, map, clusterManager) {

    companion object {
        private val bucketSizes: Array<Int> = arrayOf(10, 20, 50, 100)
    }

    private val appContext: Context = context
    private val itemManager: ItemClusterManager<MapItem> = clusterManager

    private val iconProvider = ClusterIconProvider(context)
    /**
     * Starts false, so nothing is grouped until onZoomChanged is first called.
     */
    private var clusteringEnabled: Boolean = false

    init {
        setMinClusterSize(3)
    }

    interface RendererCallback {
        fun onRenderChanged()
        fun getZoomThreshold(): Int
    }

    // Small buckets use the first icon, the second bucket the second, all others the third
    private fun getIconGenerator(i: Int): IconGenerator {
        // A bucket of 10, from any cluster of 11 to 19 items, still gets the first generator,
        // while buckets 50 and 100 fall to the third.
        return when {
            (i in 0..bucketSizes[0]) -> iconProvider.getFirstGenerator()
            (i == bucketSizes[1]) -> iconProvider.getSecondGenerator()
            else -> iconProvider.getThirdGenerator()
        }
    }

    override fun getClusterText(i: Int): String {
        // Buckets below 10 show the exact count, for example 7 gives "7", while bucket 20 shows
        // "20+".
        return if (i < bucketSizes[0]) {
            "$i"
        } else {
            "$i+"
        }
    }

    override fun onBeforeClusterRendered(cluster: Cluster<MapItem>, markerOptions: MarkerOptions) {
        val bucket = getBucket(cluster)
        val generator = getIconGenerator(bucket)
        // Clearing the background drops the generator's default bubble, so only the inflated
        // layout is drawn.
        generator.setBackground(null)
        generator.makeIcon(getClusterText(bucket))
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(generator.makeIcon()))
        markerOptions.anchor(0.5f, 0.5f)
    }

    override fun onClusterRendered(cluster: Cluster<MapItem>, marker: Marker) {
        super.onClusterRendered(cluster, marker)
        itemManager.registerMarkers(cluster.items, marker)
        rendererCallback.onRenderChanged()
    }

    override fun shouldRenderAsCluster(cluster: Cluster<MapItem>): Boolean {
        // Clusters of one or two items always draw as separate markers, in line with
        // setMinClusterSize(3).
        return if (cluster.getSize() < 3) {
            false
        } else {
            clusteringEnabled
        }
    }

    override fun onBeforeClusterItemRendered(item: MapItem, markerOptions: MarkerOptions) {
        markerOptions.title(item.title)
        markerOptions.flat(false)
        markerOptions.icon(getItemIcon(item))
        markerOptions.anchor(0.306f, 0.5f)
    }

    abstract fun getItemIcon(item: MapItem): BitmapDescriptor

    fun onZoomChanged(zoom: Float) {
        // With a threshold of 12, zoom 11.5 turns grouping on and zoom 12.0 turns it off; the
        // value only takes effect at the next clustering pass.
        clusteringEnabled = zoom < rendererCallback.getZoomThreshold()
    }

    override fun onClusterItemRendered(clusterItem: MapItem, marker: Marker) {
        super.onClusterItemRendered(clusterItem, marker)
        rendererCallback.onRenderChanged()
        itemManager.registerMarker(clusterItem, marker)
    }

    // Rounds the cluster size down to the nearest bucket size
    override fun getBucket(cluster: Cluster<MapItem>): Int {
        val size = cluster.getSize()
        if (size > bucketSizes[0]) {
            var i = 0
            // For size 35, the first pass fails 35 < 20 and the second finds 35 < 50, so it
            // returns 20; a size of 150 passes the loop and returns 100.
            while (i < bucketSizes.size - 1) {
                if (size < bucketSizes[i + 1]) {
                    return bucketSizes[i]
                }
                i++
            }

            return bucketSizes[(bucketSizes.size) - 1]
        }

        return size
    }
}
