package no.lorlanor.admin.jobs

import android.location.Address
import android.location.Geocoder
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.asset.FleetItem
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import no.lorlanor.admin.R
import no.lorlanor.admin.data.room.dao.EquipmentDao
import no.lorlanor.admin.repository.PathProcessor
import no.lorlanor.admin.servers.StandIns
import no.lorlanor.admin.ui.dashboard.bottomsheet.AssetsBottomSheet
import no.lorlanor.admin.ui.dashboard.bottomsheet.details.EquipmentDetailsBottomSheet
import no.lorlanor.admin.ui.dashboard.bottomsheet.details.VehicleDetailsBottomSheet
import no.lorlanor.admin.ui.dashboard.map.MapController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Job 6: the dashboard shows the stand-in's vehicles, equipment and minis as (clustered) markers and
 * in the assets sheet; sorted by type; polling refreshes positions and drive states; visible rows get their addresses.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DashboardJobTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val driver = AppDriver()
    /** The clock of the polling intervals and the map's throttles (Rx computation timers). */
    private val rxClock = TestScheduler()

    @After
    fun resetRx() = RxJavaPlugins.reset()

    @Test
    fun dashboardShowsAssetsAndPollingRefreshesThem() {
        RxJavaPlugins.setComputationSchedulerHandler { rxClock }
        val dashboard = openDashboard(driver)
        val map = map(driver, dashboard)
        val rows = dashboardFragment(dashboard).requireView().findViewById<RecyclerView>(R.id.recyclerAssetsList)

        // Twelve assets (one without a position); at the country's zoom the close ones share cluster markers.
        waitTicking("the sheet lists no assets") { rows.adapter?.itemCount?.takeIf { it == 12 } }
        waitTicking("no markers") { markers(map).takeIf { it.size in 2..8 } }
        assertTrue(texts(rows).containsAll(listOf("Van 1", "Pickup 4", "Truck 2", "Van 3", "Truck 5")))
        // Sorted by type, highest first.
        val types = (rows.adapter as ListAdapter<*, *>).currentList.map { (it as FleetItem).typeCode }
        assertEquals(types.sortedDescending(), types)

        // A tap on a marker reaches the map's marker-click listener (the SDK's part). Oslo's three assets share one
        // cluster marker: its tap zooms in on them and opens no sheet.
        val fragment = dashboardFragment(dashboard)
        val vehicleSheet = fragment.requireView().findViewById<VehicleDetailsBottomSheet>(R.id.BOTTOM_SHEET_VEHICLE)
        val equipmentSheet = fragment.requireView().findViewById<EquipmentDetailsBottomSheet>(R.id.BOTTOM_SHEET_EQUIPMENT)
        val closed = listOf(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN)
        val oslo = markers(map).single { abs(it.position.latitude - 59.915) < 0.05 && abs(it.position.longitude - 10.755) < 0.05 }
        val zoom = map.cameraPosition.zoom
        tapMarker(map, oslo)
        assertTrue("the cluster's tap did not zoom in", map.cameraPosition.zoom > zoom)
        assertTrue(vehicleSheet.getState() in closed && equipmentSheet.getState() in closed)

        // Truck 5 drives on: the next location poll moves its marker.
        val truck5 = vehicle("v5")
        truck5.getAsJsonObject("location").addProperty("latitude", 69.0)
        rxClock.advanceTimeBy(61, TimeUnit.SECONDS)
        waitTicking("Truck 5 did not move") { markers(map).firstOrNull { it.position.latitude == 69.0 } }
        // The drive-state poll (every 10 s) shows Truck 2 idling: "Stopped".
        rxClock.advanceTimeBy(11, TimeUnit.SECONDS)
        waitTicking("Truck 2 is not idling") { texts(rows).let { it.getOrNull(it.indexOf("Truck 2") + 2) }?.takeIf { it == "Stopped" } }

        // Expanded by a tap on its header, the sheet hands its visible rows to the app's geocoder: their addresses show.
        val viewModel = field(fragment, "dashboardViewModel\$delegate").let { (it as Lazy<*>).value!! }
        shadowOf(field(field(viewModel, "assetsRepository"), "geocoder") as Geocoder).setFromLocation(listOf(
            Address(Locale.UK).apply { setAddressLine(0, "Ringeriksveien 12, 0361 Oslo"); thoroughfare = "Ringeriksveien"; subThoroughfare = "12"; postalCode = "0361"; locality = "Oslo" }))
        driver.tapOnScreen(fragment.requireView().findViewById(R.id.assetsHeadersContainer))
        waitTicking("the sheet did not expand") { fragment.requireView().findViewById<AssetsBottomSheet>(R.id.BOTTOM_SHEET_ASSETS)
            .takeIf { it.state == BottomSheetBehavior.STATE_EXPANDED } }
        waitTicking("no address shown") { texts(rows).firstOrNull { it.contains("Ringeriksveien") } }

        // The open sheet lies above the map's buttons: a tap where the my-location button stands opens the row there.
        driver.tapOnScreen(fragment.requireView().findViewById(R.id.FAB_MY_LOCATION))
        waitTicking("the tap did not reach the sheet") { vehicleSheet.takeIf { it.getState() !in closed } }

        // A tap on the map closes the sheet and brings the search bar back; a tap on Truck 5's own marker opens its sheet.
        val searchBar = fragment.requireView().findViewById<View>(R.id.SEARCH_VIEW)
        (field(map, "onMapClickListener") as GoogleMap.OnMapClickListener).onMapClick(oslo.position)
        waitTicking("the map's tap did not close the sheet") { vehicleSheet.takeIf { it.getState() == BottomSheetBehavior.STATE_HIDDEN } }
        waitTicking("the search bar did not come back") { searchBar.takeIf { it.isShown && it.translationY == 0f } }
        // A vehicle's selection re-renders the markers; the tap goes to the marker the map shows for Truck 5 once drawn.
        val controller = field(field(fragment, "dashboardViewController"), "dashboardMapController") as MapController<*>
        tapMarker(map, waitTicking("Truck 5 has no marker") { controller.findMarker("v5") })
        waitTicking("Truck 5's marker opened no sheet") { vehicleSheet.takeIf { it.getState() !in closed && driver.text(it, R.id.vehicleNameLabel) == "Truck 5" } }

        // The equipment position sync takes its ids a page at a time: with as many ids as a page holds, it asks for
        // the next page, finds it empty and stops.
        val sync = field(viewModel, "assetsLocationRepository") as PathProcessor
        val syncs = field(sync, "disposables") as CompositeDisposable
        val ids = (field(sync, "equipmentDao") as EquipmentDao).observeEquipmentIds().subscribeOn(Schedulers.io()).blockingGet().size
        val before = syncs.size()
        sync.syncEquipmentLocations(ids, 0)
        driver.waitFor("the sync did not ask for the next page") { Unit.takeIf { syncs.size() >= before + 2 } }
        repeat(20) { driver.idle() }
        assertEquals("sync rounds", before + 2, syncs.size())
    }

    /** The map hands a tap on a marker to its marker-click listener. */
    private fun tapMarker(map: GoogleMap, marker: Marker) {
        (field(map, "onMarkerClickListener") as GoogleMap.OnMarkerClickListener).onMarkerClick(marker)
        driver.idle()
    }

    private fun field(owner: Any, name: String): Any = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    private fun texts(rows: RecyclerView) = driver.views(rows) { it is TextView }.map { (it as TextView).text.toString() }

    private fun vehicle(id: String): JsonObject {
        val data = standIns.servers.rest.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(standIns.servers.rest)
        val root = data.javaClass.getDeclaredField("root").apply { isAccessible = true }.get(data) as JsonObject
        return root.getAsJsonArray("vehicles").map { it.asJsonObject }.first { it.get("id").asString == id }
    }

    @Suppress("UNCHECKED_CAST")
    private fun markers(map: GoogleMap): List<Marker> =
        (GoogleMap::class.java.getDeclaredField("markers").apply { isAccessible = true }.get(map) as List<Marker>).toList()

    private fun <T> waitTicking(what: String, probe: () -> T?): T = driver.waitFor(what) {
        rxClock.advanceTimeBy(100, TimeUnit.MILLISECONDS)
        probe()
    }
}
