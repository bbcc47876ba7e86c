package no.lorlanor.admin.jobs

import android.app.Activity
import no.lorlanor.admin.R
import no.lorlanor.admin.servers.StandIns
import no.lorlanor.stubs.RestStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Job 18: the dashboard's start trace reaches the audit-log stand-in; one logged while the
 * stand-in cannot be reached is kept and posted on the next start's session refresh.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AuditLogJobTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val driver = AppDriver()
    private val app = driver.app

    @Test
    fun startTraceReachesAuditLogAndOfflineRowSyncsOnRefresh() {
        val rest = standIns.servers.rest
        val login = driver.start()
        driver.type(login, R.id.usernameInput, "anna.admin")
        driver.type(login, R.id.passwordInput, "Fleet#2026")
        driver.tap(login.findViewById(R.id.loginButton))
        val intent = driver.waitFor("no dashboard") { shadowOf(app).nextStartedActivity }
        // The dashboard kept here, so that it can go to the background and come back.
        val dashboard = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        driver.idle(2000)
        dashboard.pause().stop()
        rest.auditLog.clear()
        dashboard.start().resume()
        val row = driver.waitFor("no trace") { rest.auditLog.firstOrNull() }
        assertEquals(4101, row.get("user_id").asInt)
        assertEquals(1, row.get("activity_type_id").asInt)

        // The stand-in cannot be reached when the dashboard comes back again: the row is kept.
        dashboard.pause().stop()
        rest.close()
        dashboard.start().resume()
        driver.idle(3000)
        dashboard.pause().stop().destroy()

        // Back, with the same data and tokens: the next start refreshes the stored session.
        val restAgain = RestStub(field(rest, "data"), field(rest, "tokens"), "backend.example", 443).start()
        try {
            driver.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            driver.waitFor("no dashboard after the refresh") { shadowOf(app).nextStartedActivity }
            driver.waitFor("no synced row") { restAgain.auditLog.firstOrNull() }
            assertTrue(restAgain.auditLog.all { it.get("user_id").asInt == 4101 && it.get("activity_type_id").asInt == 1 })
        } finally {
            restAgain.close()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> field(rest: RestStub, name: String): T =
        RestStub::class.java.getDeclaredField(name).apply { isAccessible = true }.get(rest) as T
}
