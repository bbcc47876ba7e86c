package no.lorlanor.admin.jobs

import android.app.Activity
import android.view.View
import android.widget.TextView
import no.lorlanor.admin.R
import no.lorlanor.admin.servers.StandIns
import no.lorlanor.map.ui.search.SearchListView
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job 8: quick filters and the filter screen (states, hide deactivated, departments) narrow the dashboard's assets; applied filters outlive a restart. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FilterJobTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val driver = AppDriver()

    @Test
    fun quickFiltersAndTheFilterScreenNarrowTheAssetsAndOutliveARestart() {
        var dashboard = driver.logIn()
        val all = listOf("Crane G", "Excavator B", "Loader C", "Mini tag A", "Mini tag D", "Mini tag F", "Pickup 4", "Roller H", "Truck 2", "Truck 5", "Van 1", "Van 3")
        assertAssets(dashboard, all)

        // A quick filter on the dashboard.
        driver.tap(cell(dashboard.findViewById(R.id.FILTER_COMPONENT), "Moving"))
        assertAssets(dashboard, listOf("Pickup 4", "Van 1"))

        // The filter screen starts from the applied filters: moving off, parked on, then apply.
        driver.tap(dashboard.findViewById(R.id.filterButton))
        driver.tap(cell(dashboard.findViewById(R.id.vehicleFiltersRecycler), "Moving"))
        driver.tap(cell(dashboard.findViewById(R.id.vehicleFiltersRecycler), "Parked"))
        driver.tapEnabled(dashboard.findViewById(R.id.applyFiltersButton))
        val parked = listOf("Truck 2", "Truck 5", "Van 3")
        assertAssets(dashboard, parked)

        // A restart (the stored session opens the dashboard) keeps the applied filters.
        dashboard = driver.start()
        assertEquals("DashboardActivity", dashboard.javaClass.simpleName)
        assertAssets(dashboard, parked)

        // Clearing on the filter screen also drops the first run's hide-deactivated filter; then the department
        // "Depot AS" leaves its deactivated Van 6, which the first list hid.
        driver.tap(dashboard.findViewById(R.id.filterButton))
        driver.tap(dashboard.findViewById(R.id.clearButtonContainer))
        driver.tap(dashboard.findViewById(R.id.departmentSection))
        driver.tap(cell(dashboard.findViewById(R.id.departmentsList), "Depot AS").parent as View)
        driver.tap(dashboard.findViewById(R.id.cancelButton))
        driver.tapEnabled(dashboard.findViewById(R.id.applyFiltersButton))
        assertAssets(dashboard, listOf("Van 6"))
    }

    /** The assets the dashboard hands to its map, list and search, once they are the expected ones. */
    private fun assertAssets(dashboard: Activity, expected: List<String>) {
        runCatching { driver.waitFor("") { shownAssets(dashboard).takeIf { it == expected } } }
        assertEquals(expected, shownAssets(dashboard))
    }

    private fun cell(root: View, label: String): View =
        driver.waitFor("no filter $label") { driver.views(root) { it is TextView && it.text.toString() == label }.firstOrNull() }

    private fun shownAssets(dashboard: Activity) =
        dashboard.findViewById<SearchListView>(R.id.LAYOUT_SEARCH_LIST).assetsList.map { "${it.ownerName}" }.sorted()

}
