package no.lorlanor.admin.jobs

import android.app.Activity
import no.lorlanor.admin.R
import no.lorlanor.admin.servers.StandIns
import no.lorlanor.map.ui.biometry.BiometryActivity
import org.junit.Assert.assertEquals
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

    @Test
    fun firstLoginOffersBiometryAcceptedThenDashboard() {
        val login = driver.start()
        driver.type(login, R.id.usernameInput, "anna.admin")
        driver.type(login, R.id.passwordInput, "Fleet#2026")
        driver.tap(login.findViewById(R.id.loginButton))
        val offer = driver.waitFor("no biometry offer") { shadowOf(login).nextStartedActivityForResult }
        assertEquals(BiometryActivity::class.java.name, offer.intent.component!!.className)
        assertEquals(100, offer.requestCode)

        // The offer screen runs above the login screen, which gets its result.
        val biometry = Robolectric.buildActivity(BiometryActivity::class.java, offer.intent).setup().get()
        driver.tap(biometry.findViewById(R.id.textTryAgain))
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        driver.idle()
        assertEquals(true, biometry.isFinishing)
        assertEquals(200, shadowOf(biometry).resultCode)
        shadowOf(login).receiveResult(offer.intent, 200, null)

        val dashboard = driver.openNext("no dashboard after the offer")
        assertEquals("DashboardActivity", dashboard.javaClass.simpleName)
    }
}
