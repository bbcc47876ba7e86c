package no.lorlanor.admin.servers

import no.lorlanor.admin.c.a.mapper.SettingsMapper
import no.lorlanor.admin.dto.TracingLogDto
import no.lorlanor.admin.dto.list.ItemsDto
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
        app.login("anna.admin", "Fleet#2026").blockingGet()
        val seen = Date(1_765_872_000_000L) // 2025-12-16T08:00:00Z
        val scanned = PeripheralData(
            "SN-EU1", PeripheralPositionData(seen, 59.91f, 10.75f, 12.7f, 20f, 90f, null),
            "msg-1", seen, PeripheralStateData(3.1f, 18.4f), -67, seen, "Mini"
        )

        val response = app.peripheralApi.postDetectedPeripherals(ItemsDto(SettingsMapper().toSettingsDtos(listOf(scanned))))
            .blockingGet()

        assertTrue(response.isSuccessful)
        val stored = standIns.servers.rest.detectedPeripherals.single()
        assertEquals("SN-EU1", stored.get("peripheral_id").asString)
        assertEquals("2025-12-16T08:00:00", stored.get("sent_at").asString)
        assertEquals(12, stored.getAsJsonObject("position").get("accuracy_radius").asInt)
        assertEquals(18, stored.getAsJsonObject("peripheral_state").get("temperature").asInt)
    }

    @Test
    fun auditLogRowIsSent() {
        app.login("anna.admin", "Fleet#2026").blockingGet()

        val response = app.auditLogApi.postAuditLog(TracingLogDto(4101, 3, "opened trips of v2", "2026-12-16T08:00:00+01:00"))
            .blockingGet()

        assertTrue(response.isSuccessful)
        val row = standIns.servers.rest.auditLog.single()
        assertEquals(4101, row.get("user_id").asLong)
        assertEquals("opened trips of v2", row.get("log_text").asString)
    }
}
