package no.lorlanor.admin.servers

import equipment.status.InputType
import equipment.status.OperatingState
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import no.lorlanor.admin.di.singletons.LocationMapper
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class EquipmentGrpcTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val app = AppNetwork()

    @After
    fun tearDown() = app.close()

    /** HistoricalPositionRepository asks for the last 13 hours; LocationMapper makes the history positions. */
    @Test
    fun historyPositionsWithinTheRange() = runBlocking {
        app.logIn()
        val now = DateTime.now()

        val response = app.historicalPositions.fetchHistoricalLocations("e2", now.minusHours(13), now)
        val positions = LocationMapper.toLocations(response.locationsList)

        // History points are 0, 6, 12, 18, 24 and 30 hours old.
        assertEquals(3, response.totalSize)
        assertEquals(60.40, positions[0].latLng.latitude, 0.0001)
        assertTrue(positions.all { it.timestamp.time in now.minusHours(13).millis - 1000..now.millis })
    }

    @Test
    fun inputStatesOfEquipmentAsAStream() = runBlocking {
        app.logIn()

        val states = app.equipmentStateRepository.fetchEquipmentStateFlow(listOf("e2", "e3", "e1")).toList()

        assertEquals(listOf("e2", "e3", "e1"), states.map { it!!.equipmentId })
        val e2 = states[0]!!
        assertEquals(OperatingState.OPERATING, e2.yellow!!.operatingState)
        assertEquals(InputType.YELLOW, e2.yellow!!.type)
        assertEquals(OperatingState.STOPPED, e2.blue!!.operatingState)
        assertTrue(e2.isOperating())
        assertNull(states[2]!!.yellow)
    }

    /** A stream asked for with a token the server no longer accepts renews the session once and goes through. */
    @Test
    fun rejectedTokenIsRenewedForTheStream() = runBlocking {
        app.logIn()
        app.tokenProvider.saveAccessToken("stale.token.value")

        val states = app.equipmentStateRepository.fetchEquipmentStateFlow(listOf("e2")).toList()

        assertEquals(listOf("e2"), states.map { it!!.equipmentId })
        assertNotEquals("stale.token.value", app.tokenProvider.getToken())
    }
}
