/*
 * Walks the mini-relay flow from the dashboard's radar button to the relay server. The permissions
 * screen is launched for a result. Bluetooth is enabled and location granted through Robolectric
 * shadows, and that result is fed back to the dashboard. A scan is then started from the sheet,
 * and an injected BLE advertisement is repeated until the list shows the mini. The JSON the rest
 * server of the StandIns received is checked for peripheral id, message id, position and RSSI.
 * Order matters: GPS and Bluetooth state are set before login, and the permission result reaches
 * the dashboard before the scan sheet is used.
 */
package no.lorlanor.admin.jobs

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import no.lorlanor.admin.R
import no.lorlanor.admin.servers.StandIns
import no.lorlanor.minirelay.MiniRelayPermissionsActivity
import no.lorlanor.minirelay.ble.advertise
import no.lorlanor.minirelay.ble.bytes
import no.lorlanor.minirelay.model.MiniVariant
import no.lorlanor.map.ui.search.SearchListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.util.ReflectionHelpers

/** Job 16: the mini-relay scan: permissions, the scanning sheet listing the minis found, the relay getting them. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MiniRelayScanJobTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val driver = AppDriver()

    /**
     * This one adapter is both shadowed by the test and passed to the injected advertisements.
     */
    private val adapter = BluetoothAdapter.getDefaultAdapter()

    @Test
    fun minisFoundOverBluetoothAreListedAndPostedToTheRelay() {
        // Bluetooth off and no location permission yet; GPS on with a fix.
        val locations = driver.app.getSystemService(LocationManager::class.java)
        // A GPS fix stamped with the current time; its latitude is checked again in the posted
        // position.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 59.91; longitude = 10.75; time = System.currentTimeMillis()
        })
        // Bluetooth starts off, so the permissions screen has to ask for it to be enabled.
        shadowOf(adapter).setEnabled(false)
        val dashboard = driver.logIn()
        driver.waitFor("no assets on the dashboard") {
            dashboard.findViewById<SearchListView>(R.id.LAYOUT_SEARCH_LIST).wholeAssetsList.takeIf { it.isNotEmpty() }
        }

        // The radar button opens the permissions screen: Bluetooth is turned on, location is granted.
        driver.tap(dashboard.findViewById(R.id.FAB_RADAR))
        // Robolectric records the started activity instead of launching it, so the test builds the
        // permissions screen itself from the recorded intent with request code 100.
        val request = shadowOf(dashboard).nextStartedActivityForResult
        assertEquals(100, request.requestCode)
        val permissions = Robolectric.buildActivity(MiniRelayPermissionsActivity::class.java, request.intent).setup().get()
        driver.tap(permissions.findViewById(R.id.btnBluetoothPermissions))
        val enable = shadowOf(permissions).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.action)
        // The adapter is switched on before the OK result arrives, so the screen sees Bluetooth on
        // when it handles it.
        shadowOf(adapter).setEnabled(true)
        shadowOf(permissions).receiveResult(enable.intent, Activity.RESULT_OK, null)
        // Location is granted before the tap, so the screen finds it granted and finishes.
        shadowOf(driver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        driver.tap(permissions.findViewById(R.id.btnLocationPermissions))
        assertTrue(permissions.isFinishing)
        // The permissions screen's own result code goes back under the original request; idle then
        // lets the dashboard act on it.
        shadowOf(dashboard).receiveResult(request.intent, shadowOf(permissions).resultCode, null)
        driver.idle()

        // The scanning sheet: scan; Mini tag A (unit serial SN-EU1) advertises as id 1.
        driver.tap(dashboard.findViewById(R.id.tvRetry))
        val list = dashboard.findViewById<RecyclerView>(R.id.recyclerMinisList)
        // A lambda, so each call re-reads the list's children; a list not shown counts as empty.
        val listed = { if (!list.isShown) emptyList() else (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.miniName).text.toString() } }
        // A mini advertises again and again, as a real one does, until the sheet lists it.
        runCatching { driver.waitFor("") { advertise(MiniVariant.MINI.code, bytes(0, 0, 0, 0, 1, 0, 0, 3, 0xE8, 0xF0, 21), -60); listed().takeIf { it.isNotEmpty() } } }
        assertEquals(listOf("Mini tag A"), listed())

        // The post to the relay is awaited on its own, since the list showing the mini does not
        // prove the post has arrived.
        val posted = driver.waitFor("nothing posted to the mini-relay") { standIns.servers.rest.detectedPeripherals.firstOrNull() }
        assertEquals("1", posted["peripheral_id"].asString)
        assertEquals("1-1000", posted["message_id"].asString)
        // The tolerance of 1e-4 compares the posted latitude with the 59.91 fix set at the start.
        assertEquals(59.91, posted["position"].asJsonObject["latitude"].asDouble, 1e-4)
        assertEquals(-60, posted["rssi"].asInt)
    }

    /**
     * This member hides the imported advertise, but the call inside has four arguments and so
     * reaches the imported one; idle then runs the work that call queued before the list is read.
     */
    private fun advertise(name: String, data: ByteArray, rssi: Int) {
        advertise(adapter, name, data, rssi)
        driver.idle()
    }
}
