/*
 * Drives the dashboard's map-type bottom sheet and checks its effect on the GoogleMap the
 * dashboard draws on. Satellite sets that type. Traffic sets the normal type with the traffic
 * layer on. Default sets the normal type and turns traffic off. A checkmark marks the chosen cell.
 * The labels switch removes the text labels drawn in the map frame and brings them back. The
 * top-level helpers are internal, so other tests in the module can reach the dashboard's map.
 * dashboardFragment finds its fragment by class name under the nav host, so it and map need the
 * dashboard already open.
 */
package no.lorlanor.admin.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import android.widget.Switch
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import no.lorlanor.admin.R
import no.lorlanor.admin.servers.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job 9: the map type sheet (default, satellite, traffic, labels), opened from the map-type button. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MapTypeJobTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val driver = AppDriver()

    @Test
    fun mapTypeSheetSetsTypeTrafficAndLabels() {
        val dashboard = openDashboard(driver)
        val root = dashboardFragment(dashboard).requireView()
        val map = map(driver, dashboard)
        // Before any choice the map has the normal type.
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.mapType)
        // Zoomed in on Van 1 (Oslo), its label shows beside its marker.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(59.9139, 10.7522), 15f))
        val mapFrame = root.findViewById<ViewGroup>(R.id.DASHBOARD_MAP)
        // Only after the zoom is a label expected, so a missing label here fails with its own
        // message rather than later at the switch.
        driver.waitFor("no label shown") { labels(driver, mapFrame).firstOrNull() }

        driver.tapOnScreen(root.findViewById(R.id.FAB_MAP_TYPE))
        val sheet = root.findViewById<View>(R.id.bottomSheetMapTypeRoot)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).state)
        // The three cells share one layout, so each title is read from its own cell's
        // mapTypeTitleLabelCell.
        assertEquals(listOf("Default", "Satellite", "Traffic"), listOf(R.id.mapTypeDefaultItemCell, R.id.mapTypeSatelliteItemCell,
            R.id.mapTypeTrafficItemCell).map { driver.text(sheet.findViewById(it), R.id.mapTypeTitleLabelCell) })

        driver.tap(sheet.findViewById(R.id.mapTypeSatelliteItemCell))
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType)
        assertFalse(map.isTrafficEnabled)

        // Traffic is not a separate map type: it puts the type back to normal and turns the
        // traffic layer on.
        driver.tap(sheet.findViewById(R.id.mapTypeTrafficItemCell))
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.mapType)
        assertTrue(map.isTrafficEnabled)
        assertTrue(checked(sheet, R.id.mapTypeTrafficItemCell))

        // Default also turns the traffic layer off, so it undoes the traffic choice.
        driver.tap(sheet.findViewById(R.id.mapTypeDefaultItemCell))
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.mapType)
        assertFalse(map.isTrafficEnabled)
        assertTrue(checked(sheet, R.id.mapTypeDefaultItemCell))

        // The labels switch is the rowSwitch inside mapSettingsSection; it starts checked.
        val labels = sheet.findViewById<View>(R.id.mapSettingsSection).findViewById<Switch>(R.id.rowSwitch)
        assertTrue(labels.isChecked)
        driver.tap(labels)
        assertFalse(labels.isChecked)
        // Turning labels off is checked at once, while turning them back on below is polled with
        // waitFor.
        assertTrue(labels(driver, mapFrame).isEmpty())
        driver.tap(labels)
        driver.waitFor("the label did not come back") { labels(driver, mapFrame).firstOrNull() }
    }

    /**
     * Any TextView with non-empty text inside the map frame counts as a label, so an empty list
     * means none are drawn.
     */
    private fun labels(driver: AppDriver, mapFrame: ViewGroup) =
        driver.views(mapFrame) { it is TextView && it.text.isNotEmpty() }

    /**
     * A cell counts as chosen only when its checkmark is VISIBLE; INVISIBLE and GONE both count as
     * not chosen.
     */
    private fun checked(sheet: View, cell: Int) =
        sheet.findViewById<View>(cell).findViewById<View>(R.id.checkmarkImageView).visibility == View.VISIBLE
}

/** Logs in as the administrator and opens the dashboard. */
internal fun openDashboard(driver: AppDriver): FragmentActivity = driver.logIn() as FragmentActivity

/**
 * The !! and first throw if the nav host or a DashboardFragment child is missing, instead of
 * returning null.
 */
internal fun dashboardFragment(activity: FragmentActivity): Fragment =
    activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
        .first { it.javaClass.simpleName == "DashboardFragment" }

/** The map stand-in the dashboard draws on. */
internal fun map(driver: AppDriver, activity: FragmentActivity): GoogleMap {
    // getMapAsync hands the map to a callback, so it is kept in a local that waitFor polls until
    // the callback has set it.
    var map: GoogleMap? = null
    (dashboardFragment(activity).childFragmentManager.findFragmentById(R.id.fragmentMap) as SupportMapFragment)
        .getMapAsync { map = it }
    return driver.waitFor("no map") { map }
}
