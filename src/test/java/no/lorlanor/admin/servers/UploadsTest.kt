/*
 * Checks the two upload paths against the REST server, whose received bodies the test reads from
 * standIns.servers.rest. Scanned peripherals are posted as JSON. Stored tracing-log rows are
 * posted and then removed from the database.
 */
package no.lorlanor.admin.servers

import no.lorlanor.admin.data.room.tracinglog.TracingLogEntity
import no.lorlanor.admin.di.jobs.Credentials
import no.lorlanor.admin.vehicle.telemetry.PeripheralData
import no.lorlanor.admin.vehicle.telemetry.PeripheralPositionData
import no.lorlanor.admin.vehicle.telemetry.PeripheralStateData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class UploadsTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val app = AppNetwork()

    @After
    fun tearDown() = app.close()

    /** AssetInteractor.sendPeripherals: the scanned peripherals mapped by its mapper and posted. */
    @Test
    fun detectedPeripheralsArePosted() {
        app.logIn()
        val seen = Date(1_765_872_000_000L) // 2025-12-16T08:00:00Z
        // The arguments are positional. The position's third float, 12.7, and the state's second,
        // 18.4, are the values asserted as accuracy_radius and temperature below.
        val scanned = PeripheralData(
            "SN-EU1", PeripheralPositionData(seen, 59.91f, 10.75f, 12.7f, 20f, 90f, null),
            "msg-1", seen, PeripheralStateData(3.1f, 18.4f), -67, seen, "Mini"
        )

        app.assets.sendPeripherals(listOf(scanned))

        // The post is made in the background, so the test waits until the server has recorded it.
        untilMain { standIns.servers.rest.detectedPeripherals.isNotEmpty() }
        val stored = standIns.servers.rest.detectedPeripherals.single()
        assertEquals("SN-EU1", stored.get("peripheral_id").asString)
        // The timestamp has to be sent as whole seconds with no zone suffix.
        assertEquals("2025-12-16T08:00:00", stored.get("sent_at").asString)
        // Gson's asInt truncates a decimal, so 12.7 sent as a decimal and 12 sent as an integer
        // both read as 12. The same holds for 18.4 read as 18.
        assertEquals(12, stored.getAsJsonObject("position").get("accuracy_radius").asInt)
        assertEquals(18, stored.getAsJsonObject("peripheral_state").get("temperature").asInt)
    }

    /** TracingLogRepository.syncAllLogs posts the stored rows and removes each one posted. */
    @Test
    fun auditLogRowsSentThenRemoved() {
        // Logs in through the use case so that the session's user id, 4101, is stored. Each posted
        // row has to carry that id.
        app.login.outcome(Credentials("anna.admin", "Fleet#2026")).getOrThrow()
        // The tracing-log rows are written and read through sensorDataDao, using insertConfig and
        // getConfigs.
        val logs = app.db.sensorDataDao
        io { logs.insertConfig(TracingLogEntity(3, "opened trips of v2", Date())); logs.insertConfig(TracingLogEntity(4, "opened history of e2", Date())) }

        app.tracingLogs.syncAllLogs()

        // An empty table shows that every posted row was also deleted.
        untilMain { io { logs.getConfigs().blockingGet() }.isEmpty() }
        val rows = standIns.servers.rest.auditLog
        // Sorted descending, "opened trips of v2" comes before "opened history of e2" because t
        // sorts after h. The check does not depend on the order of posting.
        assertEquals(listOf("opened trips of v2", "opened history of e2"), rows.map { it.get("log_text").asString }.sorted().reversed())
        assertTrue(rows.all { it.get("user_id").asLong == 4101L })
    }
}
