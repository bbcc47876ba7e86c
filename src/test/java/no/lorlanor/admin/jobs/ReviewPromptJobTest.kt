package no.lorlanor.admin.jobs

import android.app.Activity
import android.content.Context
import no.lorlanor.admin.R
import no.lorlanor.admin.servers.StandIns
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
import org.robolectric.shadows.ShadowLog

/**
 * Job 17: with the usage the review rules count (five app starts, then five asset selections as
 * the last event), the dashboard's return to the foreground requests and launches the in-app
 * review.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ReviewPromptJobTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val driver = AppDriver()
    private val app = driver.app
    private fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.split(" ")[1] }

    @Test
    fun countedUsageLaunchesReviewOnReturnToDashboard() {
        val login = driver.start()
        driver.type(login, R.id.usernameInput, "anna.admin")
        driver.type(login, R.id.passwordInput, "Fleet#2026")
        driver.tap(login.findViewById(R.id.loginButton))
        val intent = driver.waitFor("no dashboard") { shadowOf(app).nextStartedActivity }
        // The dashboard kept here, so that it can go to the background and come back.
        @Suppress("UNCHECKED_CAST")
        val dashboard = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        driver.idle(2000)
        val prefs = app.getSharedPreferences("no.lorlanor.admin.userpreferences", Context.MODE_PRIVATE)
        assertEquals(1, prefs.getInt("app_launches_count", 0))
        assertTrue("try_show_in_app_review" !in events())

        // The counters as four earlier starts and five asset selections have left them.
        prefs.edit().putInt("app_launches_count", 5).putInt("asset_selected", 5)
            .putString("last_event", "asset_selected").commit()
        dashboard.pause().stop()
        dashboard.start().resume()
        driver.waitFor("no review launched") { events().takeIf { "in_app_review_shown" in it } }
        assertTrue("try_show_in_app_review" in events())
        assertEquals(0, prefs.getInt("asset_selected", 0))
    }
}
