/*
 * Drives ItemClusterManager and a ClusterRenderer on a map under Robolectric, using lines of
 * nearby positions. Below the renderer's zoom threshold of 12, the items are expected to form one
 * cluster whose icon size follows its item count: 7, 35 and 150 items give the small, medium and
 * large icon. At the threshold, every item gets its own marker. clusterAt moves the camera, tells
 * the renderer the zoom and starts clustering, then pumps the main looper until the test's
 * condition holds.
 */
package app.cluster

import android.graphics.Bitmap
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.asset.HistoryPosition
import app.asset.state.SignalSource
import app.style.ThemeResources
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import no.lorlanor.admin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ClusterRendererTest {
    private val context = RuntimeEnvironment.getApplication()
    private val center = LatLng(59.91, 10.75)
    private val map = GoogleMap()
    /**
     * The renderer subclass returns this same 4 by 4 pixel icon for every single item.
     */
    private val itemIcon = BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
    private lateinit var manager: ItemClusterManager<MapItem>
    private lateinit var renderer: ClusterRenderer

    @Before
    fun setUp() {
        // Every colour is 0, no drawable is given, and each style lookup yields the cluster text
        // style.
        ThemeResources.access.getThemeResources().setProvider(object : ThemeResources.ResourceProvider {
            override fun getColor(colorType: ThemeResources.ColorType) = 0
            override fun getDrawableResource(drawableType: ThemeResources.DrawableType): Int? = null
            override fun getStyleResource(styleType: ThemeResources.StyleType): Int? = R.style.ClusterTextView
            override fun getLottieResource(lottieResource: ThemeResources.LottieResource) = ""
        })
        manager = ItemClusterManager(context, map, object : ItemClusterManager.ItemCallback {
            override fun onItemsChanged() {}
        })
        renderer = object : ClusterRenderer(context, map, manager, object : ClusterRenderer.RendererCallback {
            override fun onRenderChanged() {}
            // Zoom 12 is the threshold: the tests cluster at zooms 9 and 10 and expect the items
            // to split at 12.
            override fun getZoomThreshold() = 12
        }) {
            override fun getItemIcon(item: MapItem): BitmapDescriptor = itemIcon
        }
        manager.setAnimation(false)
        // The manager is built without a renderer, so the renderer is attached to it afterwards.
        manager.renderer = renderer
    }

    /** n positions within about a hundred metres of the centre, one second apart. */
    private fun positions(n: Int, start: Int = 0) = (start until start + n).map {
        // Each step adds 0.00001 degrees of latitude (about 1.1 m) and one second: 35 positions
        // end 0.00034 degrees, about 38 m, north of the centre.
        HistoryPosition(LatLng(center.latitude + it * 0.00001, center.longitude), Date(1_000L * it),
            SignalSource.GPS, 10.0, true, null)
    }

    private fun clusterAt(zoom: Float, done: () -> Boolean) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, zoom))
        renderer.onZoomChanged(zoom)
        manager.cluster()
        // A ten-second limit; check throws IllegalStateException if the condition is still false
        // by then.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "clustering did not finish" }
            // Idling runs what has been posted to the main looper; the sleep gives work on other
            // threads time to post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // One more pass runs anything posted between the last check and now.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun clusterMarkers(): List<Marker> = manager.clusterMarkerCollection.markers.toList()

    /** The icon's width tells the bucket: the small, medium and large cluster icons are 36, 44 and 52 dp. */
    private fun iconWidthDp(marker: Marker): Float =
        marker.icon.bitmap.width / context.resources.displayMetrics.density

    @Test
    fun groupsIntoBucketsBelowTheThresholdAndSplitsAtIt() {
        val items = positions(35)
        manager.addItems(items)

        clusterAt(10f) { clusterMarkers().isNotEmpty() }
        val cluster = clusterMarkers().single()
        assertEquals(44f, iconWidthDp(cluster), 0.5f)
        // The one cluster is expected to hold all 35 items.
        assertEquals(items.map { it.itemId }.toSet(), manager.getItemsForMarkers(listOf(cluster)).map { it.itemId }.toSet())

        clusterAt(12f) { clusterMarkers().isEmpty() && items.all { manager.getMarker(it.itemId) != null } }
        // At zoom 12, the 35 items are expected as 35 markers, each at its own item's position.
        assertEquals(35, manager.getMarkers().size)
        assertTrue(items.all { manager.getMarker(it.itemId)!!.position == it.position })
    }

    @Test
    fun smallAndLargeClustersTakeTheirOwnIcons() {
        manager.addItems(positions(7))
        clusterAt(10f) { clusterMarkers().isNotEmpty() }
        assertEquals(36f, iconWidthDp(clusterMarkers().single()), 0.5f)

        // start = 7 continues the line, so the 150 positions and times are all distinct.
        manager.addItems(positions(143, start = 7))
        // The render adds the new cluster's marker before it takes the old one off, so the wait is for one marker.
        clusterAt(9f) { clusterMarkers().size == 1 && manager.getItemsForMarkers(clusterMarkers()).size == 150 }
        assertEquals(52f, iconWidthDp(clusterMarkers().single()), 0.5f)
    }
}
