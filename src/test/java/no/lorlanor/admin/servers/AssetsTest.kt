/*
 * Checks that the assets interactor fetches vehicles and equipment over the network, stores them
 * in the local database and then fetches sensor readings for the stored equipment, using the
 * servers the StandIns class rule runs. JUnit builds a new instance per test, so each test gets
 * its own AppNetwork, logged in before it and closed after it.
 */
package no.lorlanor.admin.servers

import no.lorlanor.admin.dto.DeviceType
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
    fun logIn() = app.logIn()

    @After
    fun tearDown() = app.close()

    /** AssetInteractor pages until a short page and stores what every page brought. */
    @Test
    fun vehiclesAndEquipmentStoredAcrossPages() {
        app.assets.loadVehicles(1, 2, true)
        app.assets.loadEquipment(DeviceType.EQUIPMENT, 1, 3, true)

        // Both lambdas query the database again on every call, so the wait and each assertion read
        // the current rows.
        val vehicles = { io { app.db.vehicleDao.observeVehicles().blockingGet() } }
        val equipment = { io { app.db.accessDao.observeAllEquipments().blockingFirst() } }
        // Waits for both full counts. Six and seven are larger than the 2 and 3 passed as the
        // second number, so rows from several pages must have been kept.
        untilMain { vehicles().size == 6 && equipment().size == 7 }
        // Sorted first, because the order the rows come back in is not checked.
        assertEquals(listOf("v1", "v2", "v3", "v4", "v5", "v6"), vehicles().map { it.id }.sorted())
        // Checks that the driver of a stored vehicle comes back with the vehicle, and not only the
        // vehicle's own row.
        assertEquals("Per Hansen", vehicles().single { it.id == "v2" }.driver?.name)
        assertEquals(listOf("e1", "e2", "e3", "e4", "e5", "e6", "e7"), equipment().map { it.id }.sorted())
    }

    /** The sensor readings of the stored equipment are fetched and stored after the equipment. */
    @Test
    fun sensorReadingsFetchedAndStored() {
        // With 1000 as the second number, all the equipment fits in one call. The readings can
        // only be fetched once e2 is stored.
        app.assets.loadEquipment(DeviceType.EQUIPMENT, 1, 1000, true)

        val readings = { io { app.assets.observeSensorData("e2").blockingFirst() } }
        untilMain { readings().isNotEmpty() }
        // The third argument is the tolerance for comparing doubles.
        assertEquals(22.5, readings().single { it.sensorId == "temp" }.numericValue, 0.001)
    }
}
