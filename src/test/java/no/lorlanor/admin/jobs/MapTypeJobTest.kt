package no.lorlanor.admin.jobs

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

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
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.mapType)
        // Zoomed in on Van 1 (Oslo), its label shows beside its marker.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(59.9139, 10.7522), 15f))
        val mapFrame = root.findViewById<ViewGroup>(R.id.DASHBOARD_MAP)
        driver.waitFor("no label shown") { labels(driver, mapFrame).firstOrNull() }

        driver.tap(root.findViewById(R.id.FAB_MAP_TYPE))
        val sheet = root.findViewById<View>(R.id.bottomSheetMapTypeRoot)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).state)

        driver.tap(sheet.findViewById(R.id.mapTypeSatelliteItemCell))
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType)
        assertFalse(map.isTrafficEnabled)

        driver.tap(sheet.findViewById(R.id.mapTypeTrafficItemCell))
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.mapType)
        assertTrue(map.isTrafficEnabled)
        assertTrue(checked(sheet, R.id.mapTypeTrafficItemCell))

        driver.tap(sheet.findViewById(R.id.mapTypeDefaultItemCell))
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.mapType)
        assertFalse(map.isTrafficEnabled)
        assertTrue(checked(sheet, R.id.mapTypeDefaultItemCell))

        val labels = sheet.findViewById<View>(R.id.mapSettingsSection).findViewById<Switch>(R.id.rowSwitch)
        assertTrue(labels.isChecked)
        driver.tap(labels)
        assertFalse(labels.isChecked)
        assertTrue(labels(driver, mapFrame).isEmpty())
        driver.tap(labels)
        driver.waitFor("the label did not come back") { labels(driver, mapFrame).firstOrNull() }
    }

    private fun labels(driver: AppDriver, mapFrame: ViewGroup) =
        driver.views(mapFrame) { it is TextView && it.text.isNotEmpty() }

    private fun checked(sheet: View, cell: Int) =
        sheet.findViewById<View>(cell).findViewById<View>(R.id.checkmarkImageView).visibility == View.VISIBLE
}

/**
 * Logs in as the administrator and opens the dashboard. The login button shrinks for 500 ms before
 * its progress loop starts, and the shrink's end hides the success animation: the clock jumps over
 * the shrink right after the tap, before the stand-in's answer can arrive.
 */
internal fun openDashboard(driver: AppDriver): FragmentActivity {
    val login = driver.start()
    driver.type(login, R.id.usernameInput, "anna.admin")
    driver.type(login, R.id.passwordInput, "Fleet#2026")
    val button = login.findViewById<View>(R.id.loginButton)
    val t = SystemClock.uptimeMillis()
    button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
    val looper = shadowOf(Looper.getMainLooper())
    looper.idleFor(Duration.ofMillis(20)) // the click and the shrink's first frame
    ShadowSystemClock.advanceBy(Duration.ofMillis(600))
    looper.idle() // the shrink's last frame
    val intent = driver.waitFor("the login opened no screen") { shadowOf(driver.app).nextStartedActivity }
    return driver.open(intent) as FragmentActivity
}

internal fun dashboardFragment(activity: FragmentActivity): Fragment =
    activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
        .first { it.javaClass.simpleName == "DashboardFragment" }

/** The map stand-in the dashboard draws on. */
internal fun map(driver: AppDriver, activity: FragmentActivity): GoogleMap {
    var map: GoogleMap? = null
    (dashboardFragment(activity).childFragmentManager.findFragmentById(R.id.fragmentMap) as SupportMapFragment)
        .getMapAsync { map = it }
    return driver.waitFor("no map") { map }
}
