package no.lorlanor.admin.servers

import no.lorlanor.admin.utils.DateUtils2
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

    /** TripRepository's query (the vehicle, from the start of the week) and a trip's route. */
    @Test
    fun tripsOfAVehicleThisWeekAndARoute() {
        app.login("anna.admin", "Fleet#2026").blockingGet()

        val trips = app.tripApi.getTripList(vehicleId = "v2", dateFrom = DateUtils2().weekStartString).blockingGet().items

        // v2 has trips 0, 1, 2, 4 and 6 days ago; the week starts 6 days back at midnight.
        assertEquals(listOf("t6", "t7", "t8", "t9", "t10"), trips.map { it.id })
        assertTrue(trips.all { it.vehicle?.id == "v2" })
        val route = app.tripApi.getTripRoute("t7").blockingGet()
        assertEquals("t7", route.tripId)
        assertEquals(5, route.locations!!.size)
        assertTrue(route.locations!!.zipWithNext().all { (a, b) -> a.timestamp!!.before(b.timestamp) })
    }
}
