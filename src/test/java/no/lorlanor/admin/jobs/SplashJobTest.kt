package no.lorlanor.admin.jobs

import android.app.Activity
import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.widget.TextView
import no.lorlanor.admin.R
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 1 and 3: the splash's checks, from the launcher (the fresh-install start is StartTest's). Job 2 (forced update)
 * is not reached here: the API key cannot be decrypted without the release signature, so the remote config is never
 * fetched and the minimum supported version reads 0.
 */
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

    /** Job 3: on a rooted device the start wipes the user's data and shows the rooted-device warning. */
    @Test
    fun rootedDeviceWipesUserDataAndWarns() {
        driver.start()
        userInfo { it.insertOrThrow("user_info", null, ContentValues().apply {
            put("id", 1); put("username", "anna.admin"); put("locale", "nb"); put("sub", "u1")
        }) }

        ShadowBuild.setTags("test-keys")
        launch()
        val dialog = driver.waitFor("no rooted-device warning") { ShadowDialog.getLatestDialog() }
        assertEquals(driver.app.getString(R.string.dialog_warning_rooted_device_title),
            dialog.findViewById<TextView>(R.id.titleLabel).text.toString())
        driver.waitFor("the user info was not wiped") { true.takeIf { userInfo { DatabaseUtils.queryNumEntries(it, "user_info") } == 0L } }
        assertNull("the splash went on past the root check", shadowOf(driver.app).nextStartedActivity)
    }

    private fun launch(): Activity = driver.open(driver.app.packageManager.getLaunchIntentForPackage(driver.app.packageName)!!)

    private fun <T> userInfo(use: (SQLiteDatabase) -> T): T =
        SQLiteDatabase.openDatabase(driver.app.getDatabasePath("admin_room_db").path, null, SQLiteDatabase.OPEN_READWRITE).use(use)
}
