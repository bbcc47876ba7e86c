package no.lorlanor.admin.servers

import no.lorlanor.admin.network.ClientErrorException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SessionRefreshTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val app = AppNetwork()

    @After
    fun tearDown() = app.close()

    /** A call with a token the server no longer accepts renews the session once and goes through. */
    @Test
    fun rejectedTokenIsRenewedWithTheRefreshToken() {
        app.logIn("kari.admin", "Admin#2026")
        val refreshToken = app.tokenProvider.getRefreshToken()
        app.tokenProvider.saveAccessToken("stale.token.value")

        val capabilities = app.capabilitiesApi.getCapabilities()!!.blockingGet()!!.items

        assertEquals(9, capabilities.size)
        assertNotEquals("stale.token.value", app.tokenProvider.getToken())
        assertNotEquals(refreshToken, app.tokenProvider.getRefreshToken())
    }

    /** RefreshSessionUseCase renews the session with the stored refresh token. */
    @Test
    fun sessionIsRefreshed() {
        app.logIn("kari.admin", "Admin#2026")
        val refreshToken = app.tokenProvider.getRefreshToken()

        app.refreshSession.outcome().getOrThrow()

        // The stand-in's refresh tokens are one-use: the new one is stored for the next refresh.
        assertNotEquals(refreshToken, app.tokenProvider.getRefreshToken())
        assertTrue(app.tokenProvider.hasToken())
    }

    @Test
    fun refusedRefreshTokenFailsTheRefresh() {
        app.logIn("kari.admin", "Admin#2026")
        app.tokenProvider.saveRefreshToken("unknown-refresh-token")

        val error = app.refreshSession.outcome().exceptionOrNull()

        assertTrue(error is ClientErrorException)
        assertTrue(error!!.message!!.contains("E00001"))
    }
}
