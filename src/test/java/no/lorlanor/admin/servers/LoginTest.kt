package no.lorlanor.admin.servers

import no.lorlanor.admin.network.ClientErrorException
import no.lorlanor.admin.tools.errors.UnexpectedException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LoginTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val app = AppNetwork()

    @After
    fun tearDown() = app.close()

    @Test
    fun administratorGetsSessionAndUserInfo() {
        app.login("anna.admin", "Fleet#2026").blockingGet()

        assertTrue(app.tokenProvider.hasToken())
        assertEquals("4101", app.preferences.getString("userId", null))
        val claims = app.authApi.getUserInfo().blockingGet()
        assertEquals("anna@fleet.example", claims.email)
        assertEquals("4101", claims.subject)
    }

    @Test
    fun wrongPasswordGivesInvalidCredentialsError() {
        val error = app.login("anna.admin", "wrong").test().await().errors().single()

        assertTrue(error is ClientErrorException)
        assertTrue(error.message!!.contains("E00001"))
        assertFalse(app.tokenProvider.hasToken())
    }

    @Test
    fun nonAdministratorIsRefused() {
        val error = app.login("ola.driver", "Drive#2026").test().await().errors().single()

        assertTrue(error is UnexpectedException)
        assertEquals(null, app.preferences.getString("userId", null))
    }
}
