package no.lorlanor.admin.servers

import Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsRequest
import com.google.protobuf.Timestamp
import equipment.status.InputType
import equipment.status.OperatingState
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import java.util.concurrent.TimeUnit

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

    /** The request of HistoricalPositionRepository.fetchHistoricalLocations: the last 13 hours. */
    @Test
    fun historyPositionsWithinTheRange() = runBlocking {
        app.login("anna.admin", "Fleet#2026").blockingGet()
        val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        val request = ListHistoricalLocationsRequest.newBuilder()
            .setEquipmentId("e2")
            .setFrom(Timestamp.newBuilder().setSeconds(now - 13 * 3600).build())
            .setTo(Timestamp.newBuilder().setSeconds(now).build())
            .build()

        val response = app.equipmentService.listHistoricalLocations(request)

        // History points are 0, 6, 12, 18, 24 and 30 hours old.
        assertEquals(3, response.totalSize)
        assertEquals(60.40f, response.getLocations(0).latitude, 0.0001f)
        assertTrue(response.locationsList.all { it.timestamp.seconds in (now - 13 * 3600)..now })
    }

    @Test
    fun inputStatesOfEquipmentAsAStream() = runBlocking {
        app.login("anna.admin", "Fleet#2026").blockingGet()

        val states = app.equipmentStateRepository.fetchEquipmentStateFlow(listOf("e2", "e3", "e1")).toList()

        assertEquals(listOf("e2", "e3", "e1"), states.map { it!!.equipmentId })
        val e2 = states[0]!!
        assertEquals(OperatingState.OPERATING, e2.yellow!!.operatingState)
        assertEquals(InputType.YELLOW, e2.yellow!!.type)
        assertEquals(OperatingState.STOPPED, e2.blue!!.operatingState)
        assertTrue(e2.isOperating())
        assertNull(states[2]!!.yellow)
    }
}
