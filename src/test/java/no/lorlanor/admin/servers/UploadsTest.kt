package no.lorlanor.admin.servers

import no.lorlanor.admin.dto.PeripheralDto
import no.lorlanor.admin.dto.PeripheralPositionDto
import no.lorlanor.admin.dto.PeripheralStateDto
import no.lorlanor.admin.dto.TracingLogDto
import no.lorlanor.admin.dto.list.ItemsDto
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
class UploadsTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val app = AppNetwork()

    @After
    fun tearDown() = app.close()

    @Test
    fun detectedPeripheralsArePosted() {
        app.login("anna.admin", "Fleet#2026").blockingGet()
        val peripheral = PeripheralDto(
            "SN-EU1", PeripheralPositionDto("2026-12-16T08:00:00", 59.91f, 10.75f, 12, 20, 90, 0),
            "msg-1", "2026-12-16T08:00:01", PeripheralStateDto(3.1f, 18), -67, "2026-12-16T08:00:00", "Mini"
        )

        val response = app.peripheralApi.postDetectedPeripherals(ItemsDto(listOf(peripheral))).blockingGet()!!

        assertTrue(response.isSuccessful)
        val stored = standIns.servers.rest.detectedPeripherals.single()
        assertEquals("SN-EU1", stored.get("peripheral_id").asString)
        assertEquals(-67, stored.get("rssi").asInt)
        assertEquals(59.91, stored.getAsJsonObject("position").get("latitude").asDouble, 0.001)
    }

    @Test
    fun auditLogRowIsSent() {
        app.login("anna.admin", "Fleet#2026").blockingGet()

        val response = app.auditLogApi.postAuditLog(TracingLogDto(4101, 3, "opened trips of v2", "2026-12-16T08:00:00+01:00"))
            .blockingGet()!!

        assertTrue(response.isSuccessful)
        val row = standIns.servers.rest.auditLog.single()
        assertEquals(4101, row.get("user_id").asLong)
        assertEquals("opened trips of v2", row.get("log_text").asString)
    }
}
