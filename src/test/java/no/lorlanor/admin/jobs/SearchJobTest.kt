package no.lorlanor.admin.jobs

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import no.lorlanor.admin.R
import no.lorlanor.admin.servers.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.util.ReflectionHelpers

/** Job 7: the dashboard's search, driven by tapping and typing: results, recent searches, clearing them. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SearchJobTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val driver = AppDriver()

    @Test
    fun typingFindsAssetsAChosenResultIsKeptAndClearingEmptiesRecentSearches() {
        val dashboard = driver.logIn()
        assertBarWhole(dashboard)
        driver.tapOnScreen(dashboard.findViewById(R.id.searchView))
        assertFound(dashboard, "Van", "Van 1", "Van 3")
        assertBarWhole(dashboard)
        assertFound(dashboard, "el 12347", "Van 3")
        assertFound(dashboard, "SN-EU2", "Excavator B")
        assertFound(dashboard, "Hansen", "Truck 2", "Truck 5")
        driver.tap(row(dashboard, R.id.recyclerSearchAssetsList, 0))

        reopenWithEmptyQuery(dashboard)
        assertRecentSearches(dashboard, "hansen")
        assertFound(dashboard, "van", "Van 1", "Van 3")
        driver.tap(row(dashboard, R.id.recyclerSearchAssetsList, 1))
        reopenWithEmptyQuery(dashboard)
        assertRecentSearches(dashboard, "van", "hansen")

        // A recent search's own clear button removes that search alone; "clear all" empties the list.
        driver.tap(row(dashboard, R.id.recyclerRecentSearches, 1).findViewById(R.id.queryClearButton))
        assertRecentSearches(dashboard, "van")
        driver.tap(dashboard.findViewById(R.id.clearAllButton))
        assertRecentSearches(dashboard)
        assertTrue(dashboard.findViewById<View>(R.id.emptySearchLabel).isShown)
    }

    /** Types a query; the assets listed (once loaded, searched and laid out) are the expected ones. */
    private fun assertFound(dashboard: Activity, query: String, vararg expected: String) {
        driver.type(dashboard, R.id.searchInput, query)
        assertShown(dashboard, R.id.recyclerSearchAssetsList, R.id.assetAlias, expected.toList())
    }

    /** The bar shows its input's line (hint or query) whole, and ends above the search list. */
    private fun assertBarWhole(dashboard: Activity) {
        val input = dashboard.findViewById<TextView>(R.id.searchInput)
        assertTrue("the bar cuts its text", input.height >= input.lineHeight + input.paddingTop + input.paddingBottom)
        val bar = dashboard.findViewById<View>(R.id.SEARCH_VIEW)
        val list = dashboard.findViewById<View>(R.id.LAYOUT_SEARCH_LIST)
        assertTrue("the bar covers the search list", !list.isShown || top(bar) + bar.height <= top(list))
    }

    private fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    /** Reopens the search (a chosen result closes it) and empties the query, which shows the recent searches. */
    private fun reopenWithEmptyQuery(dashboard: Activity) {
        driver.tap(dashboard.findViewById(R.id.searchView))
        driver.tap(dashboard.findViewById(R.id.clearButton))
    }

    /** The rows' labels, once the list shows what is expected (or at the end of the wait). */
    private fun assertShown(activity: Activity, list: Int, label: Int, expected: List<String>) {
        runCatching { driver.waitFor("") { labels(activity, list, label).takeIf { it == expected } } }
        assertEquals(expected, labels(activity, list, label))
    }

    private fun assertRecentSearches(dashboard: Activity, vararg expected: String) =
        assertShown(dashboard, R.id.recyclerRecentSearches, R.id.queryLabel, expected.toList())

    private fun row(activity: Activity, list: Int, index: Int): View =
        activity.findViewById<RecyclerView>(list).getChildAt(index)

    private fun labels(activity: Activity, list: Int, label: Int): List<String> {
        val rows = activity.findViewById<RecyclerView>(list)
        return if (!rows.isShown) emptyList()
        else (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(label).text.toString() }
    }

}
