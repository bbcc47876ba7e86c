/*
 * Puts an AssetsSheetView in an activity, gives it 60 vehicles, expands it and waits for the
 * AssetListener's report. The list adapter is expected to hold the vehicles ordered moving,
 * idling, parked, keeping their input order within each state. The report is expected to hold the
 * rows on screen plus as many rows after them.
 */
package app.map.layers

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.asset.FleetItem
import app.asset.VehicleAsset
import app.asset.equipment.VehicleLocation
import app.asset.state.DriveState
import app.asset.state.OwnershipType
import app.asset.state.SignalSource
import app.style.ThemeResources
import app.ui.callbacks.AssetListener
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import no.lorlanor.admin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AssetsSheetViewTest {
    /**
     * Vehicle n has id vn, latitude 59 + n × 0.01, and the same drive state on both its location
     * and the asset.
     */
    private fun vehicle(n: Int, state: DriveState) = VehicleAsset(
        "v$n", "Vehicle $n", null,
        VehicleLocation("l$n", LatLng(59.0 + n * 0.01, 10.0), Date(0), SignalSource.GPS, state, null, null, "Street $n", "Town"),
        null, null, Date(0), null, "AB $n", OwnershipType.COMPANY, null, null, "Driver $n", null, state, null, null, ""
    )

    @Test
    fun expandedSheetReportsTheVisibleRowsOfTheSortedListAndAsManyAfter() {
        ThemeResources.access.getThemeResources().setProvider(object : ThemeResources.ResourceProvider {
            override fun getColor(colorType: ThemeResources.ColorType) = R.color.text_primary
            override fun getDrawableResource(drawableType: ThemeResources.DrawableType): Int? = null
            override fun getStyleResource(styleType: ThemeResources.StyleType): Int? = null
            override fun getLottieResource(lottieResource: ThemeResources.LottieResource) = ""
        })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sheet = object : AssetsSheetView(activity, null) {}
        // Filling the window gives the list a real height, so only part of it is laid out as
        // visible.
        activity.setContentView(sheet, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        var reported: List<FleetItem>? = null
        var expanded = false
        sheet.attachCallbacks(object : AssetsSheetView.StateChangedCallback {
            override fun onSlide(offset: Float) {}
            override fun onExpanded() { expanded = true }
            override fun onCollapsed() {}
        }, object : AssetListener {
            override fun onAssetSelected(asset: FleetItem) {}
            override fun onAssetsChanged(assetList: List<FleetItem>) { reported = assetList }
        }, { null })

        val states = listOf(DriveState.PARKED, DriveState.MOVING, DriveState.IDLING)
        // it % 3 maps 0 to PARKED, 1 to MOVING and 2 to IDLING, so there are 20 of each: v1 moves,
        // v2 idles and v0 is parked.
        val assets = (0 until 60).map { vehicle(it, states[it % 3]) }
        sheet.setAssets(assets)
        // filter keeps input order, so the expected list is v1, v4 … v58, then v2, v5 … v59, then
        // v0, v3 … v57.
        val sorted = assets.filter { it.driveState == DriveState.MOVING } +
            assets.filter { it.driveState == DriveState.IDLING } +
            assets.filter { it.driveState == DriveState.PARKED }

        val looper = shadowOf(Looper.getMainLooper())
        // Runs the work that setAssets posted before the sheet is expanded.
        looper.idle()
        sheet.state = BottomSheetBehavior.STATE_EXPANDED
        val deadline = System.currentTimeMillis() + 10_000
        while (reported == null) {
            check(System.currentTimeMillis() < deadline) { "no rows reported" }
            // idleFor advances the looper's clock by 100 ms so delayed work can run; reported
            // stays null until the listener is called.
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(expanded)

        val list = sheet.findViewById<RecyclerView>(R.id.recyclerAssetsList)
        assertEquals(sorted.map { it.itemId }, (list.adapter as ListAdapter<*, *>).currentList.map { (it as FleetItem).itemId })
        val layoutManager = list.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        // Visible positions are inclusive, so end is one past the last row shown.
        val end = layoutManager.findLastVisibleItemPosition() + 1
        assertEquals(0, first)
        // Fewer than 30 rows on screen also keeps 2 × end within the 60 rows.
        assertTrue("only part of the list is on screen", end in 1 until 30)
        // The range runs from first to 2 × end − first: with first at 0 and 8 rows visible, rows 0
        // to 15 are expected.
        assertEquals(sorted.subList(first, 2 * end - first).map { it.itemId }, reported!!.map { it.itemId })
    }
}
