package no.lorlanor.admin.jobs

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.Switch
import no.lorlanor.admin.R
import no.lorlanor.admin.servers.StandIns
import no.lorlanor.map.ui.biometry.BiometryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowBiometricPrompt

/** Job 5: the biometric login offer after the first login, and the settings toggle. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BiometryJobTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val driver = AppDriver(biometry = true)
    private val app = driver.app
    private val passwordSaved get() =
        app.getSharedPreferences("no.lorlanor.admin.keystore", Context.MODE_PRIVATE).getBoolean("password_saved", false)

    /** Logs in, answers the offer screen (the prompt succeeds, or Skip) and returns the dashboard. */
    private fun logInAndAnswerOffer(accept: Boolean): Activity {
        val login = driver.start()
        driver.type(login, R.id.usernameInput, "anna.admin")
        driver.type(login, R.id.passwordInput, "Fleet#2026")
        driver.tap(login.findViewById(R.id.loginButton))
        // Robolectric lists every start here, newest last, the splash's plain start of this screen (code -1) too.
        val offer = driver.waitFor("no biometry offer") { shadowOf(login).nextStartedActivityForResult?.takeIf { it.requestCode >= 0 } }
        assertEquals(BiometryActivity::class.java.name, offer.intent.component!!.className)
        shadowOf(app).clearNextStartedActivities() // the offer's start, when the app's list holds it too
        assertEquals(100, offer.requestCode)

        // The offer screen runs above the login screen, which gets its result.
        val biometry = Robolectric.buildActivity(BiometryActivity::class.java, offer.intent).setup().get()
        if (accept) {
            driver.tap(biometry.findViewById(R.id.textTryAgain))
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            driver.idle()
        } else {
            driver.tap(biometry.findViewById(R.id.textSkip))
        }
        assertTrue(biometry.isFinishing)
        shadowOf(login).receiveResult(offer.intent, shadowOf(biometry).resultCode, null)
        return driver.openNext("no dashboard after the offer")
    }

    @Test
    fun firstLoginOffersBiometryAcceptedThenDashboard() {
        val dashboard = logInAndAnswerOffer(accept = true)
        assertEquals("DashboardActivity", dashboard.javaClass.simpleName)
        assertTrue(passwordSaved)
    }

    @Test
    fun declinedOfferThenSettingsToggleChecksPasswordAndEnablesBiometry() {
        val dashboard = logInAndAnswerOffer(accept = false)
        assertFalse(passwordSaved)

        driver.tap(dashboard.findViewById(R.id.BUTTON_USER))
        val section = driver.waitFor("no settings") { dashboard.findViewById<ViewGroup>(R.id.biometrySection) }
        val toggle = driver.waitFor("no biometry toggle") { section.getChildAt(1) }
        val switch = toggle.findViewById<Switch>(R.id.rowSwitch)
        assertFalse(switch.isChecked)
        driver.waitFor("no profile") { dashboard.findViewById<android.widget.TextView>(R.id.profileNameLabel).text.takeIf { it.isNotEmpty() } }

        // On: the stored password is checked by a new login, then the prompt confirms.
        driver.tap(toggle)
        driver.waitFor("no prompt") { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        driver.idle()
        assertTrue(switch.isChecked)
        assertTrue(passwordSaved)

        // Off: the saved flag is cleared.
        driver.tap(toggle)
        assertFalse(switch.isChecked)
        assertFalse(passwordSaved)
    }
}
