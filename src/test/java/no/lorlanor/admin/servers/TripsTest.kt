package no.lorlanor.admin.servers

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TripsTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val app = AppNetwork()

    @After
    fun tearDown() = app.close()

    /** TripRepository stores the vehicle's trips of this week; RouteLocationRepository a trip's route. */
    @Test
    fun tripsOfAVehicleThisWeekAndARoute() {
        app.logIn()
        var refreshed = false

        app.trips.refreshTrips("v2") { refreshed = true }

        untilMain { refreshed }
        val trips = io { app.trips.getTrips("v2").blockingFirst() }
        // v2 has trips 0, 1, 2, 4 and 6 days ago; the week starts 6 days back at midnight.
        assertEquals(listOf("t10", "t6", "t7", "t8", "t9"), trips.map { it.id }.sorted())
        assertTrue(trips.all { it.vehicle?.id == "v2" })
        // The route of a trip the list shows (its rows refer to the stored trip).
        app.routes.refreshRouteLocations("t7")
        untilMain { io { app.routes.getRouteLocations("t7").blockingFirst() }.size == 5 }
        val route = io { app.routes.getRouteLocations("t7").blockingFirst() }
        assertTrue(route.all { it.tripId == "t7" })
    }
}
