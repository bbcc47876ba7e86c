package no.lorlanor.admin.jobs

import no.lorlanor.admin.servers.StandIns
import no.lorlanor.admin.utils.PreferencesStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Jobs 1-3: the splash's checks, from the launcher (the fresh-install start is StartTest's). */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SplashJobTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val driver = AppDriver()
    private val preferences = PreferencesStore(driver.app)

    /** Job 1: a stored session is refreshed and the dashboard opens; a refused refresh wipes the data and opens login. */
    @Test
    fun storedSessionIsRefreshedOrWipedAtStart() {
        driver.logIn()
        val loginRefreshToken = preferences.getString("refresh_token", null)
        assertNotNull(loginRefreshToken)
        assertEquals("DashboardActivity", driver.start().javaClass.simpleName)
        assertNotEquals(loginRefreshToken, preferences.getString("refresh_token", null))

        // The stand-in's refresh tokens are one-use: the login's one is refused on the next start.
        preferences.putString("refresh_token", loginRefreshToken!!)
        assertEquals("LoginActivity", driver.start().javaClass.simpleName)
        driver.waitFor("the session was not wiped") { true.takeIf { preferences.getString("access_token", null) == null } }
        assertNull(preferences.getString("refresh_token", null))
    }
}
