package no.lorlanor.admin.servers

import no.lorlanor.admin.dto.IdsDto
import no.lorlanor.admin.dto.PeripheralIdsDto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AssetsTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val app = AppNetwork()

    @Before
    fun logIn() {
        app.login("anna.admin", "Fleet#2026").blockingGet()
    }

    @After
    fun tearDown() = app.close()

    /** Pages as AssetInteractor asks for them: a full page asks for the next one. */
    @Test
    fun vehiclesAndEquipmentAcrossPages() {
        val vehicles = generateSequence(1) { it + 1 }
            .map { app.vehicleApi.getVehicles(it, 2).blockingGet().items }
            .takeWhileInclusive { it.size == 2 }
            .flatten().toList()
        val minis = generateSequence(1) { it + 1 }
            .map { app.vehicleApi.getEquipmentList(listOf("Mini"), it, 1, true)!!.blockingGet()!!.items }
            .takeWhileInclusive { it.size == 1 }
            .flatten().toList()

        assertEquals(listOf("v1", "v2", "v3", "v4", "v5"), vehicles.map { it.id })
        assertEquals("Per Hansen", vehicles[1].driver?.driverName)
        assertEquals(listOf("e1", "e4"), minis.map { it!!.id })
        val states = app.vehicleApi.postDriveStates(PeripheralIdsDto(listOf("v1", "v3"))).blockingGet()!!.items
        assertEquals(listOf("moving", "parked"), states.map { it!!.driveState?.value })
        val history = app.vehicleApi.getLocationHistory("v2").blockingGet()
        assertEquals(3, history.locations.size)
    }

    @Test
    fun sensorReadingsOfEquipment() {
        val readings = app.vehicleApi.postSensorData(IdsDto(listOf("e2")))!!.blockingGet()!!.items.single()!!

        assertEquals("e2", readings.id)
        assertEquals(22.5, readings.sensorData!!.first { it.sensorId == "temp" }.numericValue, 0.001)
    }

    private fun <T> Sequence<T>.takeWhileInclusive(predicate: (T) -> Boolean) = sequence {
        for (item in this@takeWhileInclusive) {
            yield(item)
            if (!predicate(item)) break
        }
    }
}
