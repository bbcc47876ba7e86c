/*
 * Checks how MarkerLabelManager handles labels that overlap on screen. What is shown is read from
 * the child views it adds to a FrameLayout, each tagged with its vehicle's id, in the order they
 * were added. A label that overlaps a shown one is left out. With resolveOverlaps, the new label
 * is shown and the overlapped one is removed. After detachAllMarkers, drawing the same labels
 * again gives the same result.
 */
package app.ui.mapmarker

import android.graphics.Point
import android.widget.FrameLayout
import app.asset.VehicleAsset
import app.asset.state.DriveState
import app.asset.state.OwnershipType
import app.style.ThemeResources
import no.lorlanor.admin.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.util.Date

/** Native graphics, so that the labels' text has real bounds. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MarkerLabelManagerTest {
    private val root = FrameLayout(RuntimeEnvironment.getApplication())
    private lateinit var labels: MarkerLabelManager

    @Before
    fun setUp() {
        ThemeResources.access.getThemeResources().setProvider(object : ThemeResources.ResourceProvider {
            override fun getColor(colorType: ThemeResources.ColorType) = 0
            override fun getDrawableResource(drawableType: ThemeResources.DrawableType): Int? = null
            override fun getStyleResource(styleType: ThemeResources.StyleType): Int? = R.style.ClusterTextView
            override fun getLottieResource(lottieResource: ThemeResources.LottieResource) = ""
        })
        labels = MarkerLabelManager(root)
    }

    /**
     * Only the id and name vary; every vehicle is parked and has no location.
     */
    private fun vehicle(id: String, name: String) = VehicleAsset(
        id, name, null, null, null, null, Date(0), null, null, OwnershipType.COMPANY, null, null,
        "", null, DriveState.PARKED, null, null, ""
    )

    private fun shownNames() = (0 until root.childCount).map { root.getChildAt(it).tag as String }

    @Test
    fun aLabelOverlappingAShownOneIsHiddenUnlessOverlapsAreResolved() {
        labels.showMarker(vehicle("a", "Truck one"), Point(100, 100))
        // 4 px right of and 2 px below a, so its label's text covers a's.
        labels.showMarker(vehicle("b", "Truck two"), Point(104, 102))
        // 300 px below, clear of both.
        labels.showMarker(vehicle("c", "Van three"), Point(100, 400))
        assertEquals(listOf("a", "c"), shownNames())

        labels.showMarker(vehicle("d", "Truck four"), Point(102, 101), resolveOverlaps = true)
        // a is gone, and d is added after c.
        assertEquals(listOf("c", "d"), shownNames())
    }

    /** A map refresh takes every label off and draws them again: the one hidden before must not hide the shown one. */
    @Test
    fun labelsDrawnAgainAfterARefreshKeepTheShownOne() {
        labels.showMarker(vehicle("a", "Truck one"), Point(100, 100))
        labels.showMarker(vehicle("b", "Truck two"), Point(104, 102))

        labels.detachAllMarkers()
        labels.showMarker(vehicle("a", "Truck one"), Point(100, 100))
        labels.showMarker(vehicle("b", "Truck two"), Point(104, 102))

        // b still overlaps a, which was drawn first, so only a is shown.
        assertEquals(listOf("a"), shownNames())
    }
}
