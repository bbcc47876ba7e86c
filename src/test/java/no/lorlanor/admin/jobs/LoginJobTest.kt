/*
 * Checks the login screen under Robolectric through the shared AppDriver. One run logs in as an
 * administrator and lands on the dashboard. The other types into a freshly started app's fields
 * and checks three refusals: an empty password keeps the button off, while a wrong password and a
 * non-administrator account each get their own snackbar.
 */
package no.lorlanor.admin.jobs

import android.view.View
import no.lorlanor.admin.R
import no.lorlanor.admin.servers.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job 4: the login screen, reached from the launcher, driven by typing and tapping. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LoginJobTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val driver = AppDriver()
    /**
     * Used only to look up the expected messages from the app's own strings.
     */
    private val app = driver.app

    @Test
    fun administratorReachesDashboard() {
        val next = driver.logIn("anna.admin", "Fleet#2026")
        assertEquals("DashboardActivity", next.javaClass.simpleName)
    }

    @Test
    fun loginRefusesEmptyFieldWrongPasswordAndNonAdministrator() {
        // start, not logIn, because this test needs the login screen itself.
        val login = driver.start()
        val button = login.findViewById<View>(R.id.loginButton)

        // An empty password leaves the button disabled: a tap sends nothing.
        driver.type(login, R.id.usernameInput, "anna.admin")
        driver.tap(button)
        assertFalse(button.isEnabled)
        // No snackbar_text view anywhere in the window shows that the tap raised no message
        // either.
        assertTrue(driver.views(login.window.decorView) { it.id == R.id.snackbar_text }.isEmpty())

        driver.type(login, R.id.passwordInput, "wrong")
        driver.tap(button)
        assertEquals(app.getString(R.string.error_invalid_credentials), driver.nextSnackbar(login))

        // Both fields are retyped for an account that is refused for its role rather than its
        // password.
        driver.type(login, R.id.usernameInput, "ola.driver")
        driver.type(login, R.id.passwordInput, "Drive#2026")
        driver.tap(button)
        assertEquals(app.getString(R.string.error_not_administrator), driver.nextSnackbar(login))
    }
}
