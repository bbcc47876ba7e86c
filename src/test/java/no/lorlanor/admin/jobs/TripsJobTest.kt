/*
 * Opens the trips list from a vehicle's bottom sheet, then moves the ViewPager2 to the day on
 * which yesterday's trip falls. It taps that day's single trip row and checks the latitudes of the
 * first polyline drawn on the route map. The day index depends on the device's time zone, because
 * the pages count back from today as the last of seven. The pager's position is set again inside
 * the wait, and the map and its polylines are read by reflection from the route fragment.
 */
package no.lorlanor.admin.jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.servers.StandIns
import no.lorlanor.admin.ui.trip.fragment.TripRouteFragment
import no.lorlanor.admin.ui.trip.fragment.VehicleTripsListFragment
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.util.ReflectionHelpers
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

/** Job 11: the vehicle sheet's trips open a week of trips by day; yesterday's trip (t2 of "v1") shows its route. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TripsJobTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val driver = AppDriver()

    @Test
    fun weekOfTripsAndARoute() {
        val dashboard = driver.logIn()
        driver.tapAsset(dashboard, "Van 1")
        driver.tap(dashboard.findViewById<View>(ViewIds.BOTTOM_SHEET_VEHICLE).findViewById(R.id.tripsSection))

        val trips = driver.waitFor("the trips did not open") { driver.screen(dashboard) as? VehicleTripsListFragment }.requireView()
        // t2 started yesterday at 07:12 UTC: its tab counts back from today's (the last of seven) in the device's zone.
        val start = LocalDate.now(ZoneOffset.UTC).minusDays(1).atTime(LocalTime.of(7, 12)).atOffset(ZoneOffset.UTC)
        // Today is page 6. If the trip's local date is yesterday, the difference is 1 and the page
        // is 5. In UTC-8 the 07:12 UTC start is 23:12 on the day before, so the difference is 2
        // and the page is 4, as long as local today matches UTC today.
        val day = 6 - ChronoUnit.DAYS.between(start.atZoneSameInstant(ZoneId.systemDefault()).toLocalDate(), LocalDate.now()).toInt()
        val pager = trips.findViewById<ViewPager2>(R.id.tripsViewPager)
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0. The page at adapter
        // position day must hold exactly one shown trip cell, or the wait goes on.
        val cell = driver.waitFor("no trip shown on day $day") {
            // Set again while the trips arrive: their new pages can end a swipe that was under way.
            if (pager.currentItem != day) pager.currentItem = day
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(day)?.itemView
                ?.let { page -> driver.views(page) { it.id == ViewIds.tripCellView && it.isShown }.singleOrNull() }
        }
        // Climbs from the cell through its parents to the view that sits directly in the trip
        // list's RecyclerView, and taps that row rather than the inner cell.
        driver.tap(generateSequence(cell) { it.parent as View }.first { it.parent.let { p -> p is RecyclerView && p.id == ViewIds.tripListRecyclerView } })

        val route = driver.waitFor("the route did not open") { driver.screen(dashboard) as? TripRouteFragment }
        val line = driver.waitFor("no route drawn") {
            // The googleMap field stays null until the fragment has its map. The polylines field
            // of the map is read by reflection, and the wait goes on until there is at least one
            // polyline.
            ReflectionHelpers.getField<GoogleMap?>(route, "googleMap")
                ?.let { ReflectionHelpers.getField<List<Polyline>>(it, "polylines") }?.firstOrNull()
        }
        // Latitudes are rounded to four decimals so that tiny floating-point differences do not
        // fail the match; for example, 59.91390001 becomes 599139, then 59.9139.
        assertEquals(listOf(59.9139, 59.9264, 59.9389, 59.9514, 59.9639), line.points.map { Math.round(it.latitude * 1e4) / 1e4 })
    }
}
