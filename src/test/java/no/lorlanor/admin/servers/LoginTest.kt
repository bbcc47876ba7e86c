/*
 * Checks login against the REST server: an administrator's session and user id are stored and the
 * user info reaches the database, while a wrong password or a non-administrator account stores
 * nothing. Each test starts logged out with its own AppNetwork.
 */
package no.lorlanor.admin.servers

import no.lorlanor.admin.di.jobs.Credentials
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

    /** LoginUseCase: the session is stored, and the user info it fetches reaches UserInfoUseCase. */
    @Test
    fun administratorGetsSessionAndUserInfo() {
        // getOrThrow makes a failed login fail the test with its own exception.
        app.login.outcome(Credentials("anna.admin", "Fleet#2026")).getOrThrow()

        assertTrue(app.tokenProvider.hasToken())
        // The user id is saved under the "userId" preference key.
        assertEquals("4101", app.preferences.getString("userId", null))
        // The user info is stored in the background, so the test waits until the repository
        // returns at least one row.
        untilMain { io { app.userInfoRepository.getUserInfos().blockingFirst() }.isNotEmpty() }
        val user = app.userInfo.first()
        assertEquals("anna@fleet.example", user.email)
        assertEquals("4101", user.sub)
    }

    @Test
    fun wrongPasswordGivesInvalidCredentialsError() {
        // exceptionOrNull gives null on success, and the !! below turns that into a test failure.
        val error = app.login.outcome(Credentials("anna.admin", "wrong")).exceptionOrNull()

        assertTrue(error is ClientErrorException)
        // The server's error code has to appear in the exception message.
        assertTrue(error!!.message!!.contains("E00001"))
        // A failed login leaves no token behind.
        assertFalse(app.tokenProvider.hasToken())
    }

    @Test
    fun nonAdministratorIsRefused() {
        // These credentials are accepted by the server, but the account is refused because it is
        // not an administrator.
        val error = app.login.outcome(Credentials("ola.driver", "Drive#2026")).exceptionOrNull()

        assertTrue(error is UnexpectedException)
        // No user id is saved for the refused account.
        assertEquals(null, app.preferences.getString("userId", null))
    }
}
