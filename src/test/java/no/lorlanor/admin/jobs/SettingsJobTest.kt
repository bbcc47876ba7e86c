/*
 * Drives the settings screen on the Robolectric app. It logs in through AppDriver, opens settings
 * from the dashboard's user button and checks the profile and version labels once the profile name
 * has loaded. It then taps the first two SettingsSectionView links and reads the view intents they
 * start, and switches dark mode on. A lifecycle callback, registered before that tap and removed
 * before logging out, catches the recreated activity, which is where the log-out button is found.
 * The @After hook puts the process-wide night mode back for later tests.
 */
package no.lorlanor.admin.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.runner.lifecycle.ActivityLifecycleCallback
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import no.lorlanor.admin.R
import no.lorlanor.admin.servers.StandIns
import no.lorlanor.admin.tools.customview.section.SettingsSectionView
import no.lorlanor.admin.utils.PreferencesStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job 15: settings, reached from the dashboard's user button: profile, links, version, dark mode, log out. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsJobTest {
    /**
     * StandIns is a class rule, so its servers start once before this class's test and are closed
     * after it.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val driver = AppDriver()
    /**
     * A PreferencesStore over the same application, used only to read what the app stored: the
     * dark-mode flag and, after logging out, the tokens.
     */
    private val preferences = PreferencesStore(driver.app)

    /** The night mode is process-wide: the next start must not inherit it. */
    @After
    fun followSystemNightMode() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun settingsShowProfileLinksVersionDarkModeAndLogOut() {
        val dashboard = driver.logIn()
        driver.tap(dashboard.findViewById(R.id.BUTTON_USER))
        // Waits until the name label exists, is shown and has text, because the profile fills in
        // after settings open; waitFor hands back the label itself.
        val name = driver.waitFor("settings did not open") {
            dashboard.findViewById<TextView>(R.id.profileNameLabel)?.takeIf { it.isShown && it.text.isNotEmpty() }
        }
        assertEquals("Anna Berg", name.text.toString())
        assertEquals("anna@fleet.example", dashboard.findViewById<TextView>(R.id.profileEmailLabel).text.toString())
        // The expected text is the version label string resource, one space, then the version
        // name, so a change to either part breaks this check.
        assertEquals(driver.app.getString(R.string.settings_application_version_label) + " 1.13.0.4009",
            dashboard.findViewById<TextView>(R.id.versionCodeLabel).text.toString())

        // Collects every SettingsSectionView under the window in the order driver.views returns
        // them; index 0 must be the contact link and index 1 the second link.
        val links = driver.views(dashboard.window.decorView) { it is SettingsSectionView }
        driver.tap(links[0])
        // nextStartedActivity takes the next intent recorded by Robolectric, so each link's intent
        // is read right after its own tap.
        val contact = shadowOf(driver.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, contact.action)
        assertEquals("https://www.company.example/uk/customer-service", contact.dataString)
        driver.tap(links[1])
        assertEquals("https://www.company.example/uk/libs/android", shadowOf(driver.app).nextStartedActivity.dataString)

        // The new mode recreates the started activities; the dashboard comes back on settings.
        val recreated = mutableListOf<Activity>()
        // Collects every activity that reaches RESUMED, since the recreated dashboard is a new
        // instance and the dashboard reference above no longer holds the settings.
        val resumed = ActivityLifecycleCallback { activity, stage -> if (stage == Stage.RESUMED) recreated += activity }
        ActivityLifecycleMonitorRegistry.getInstance().addLifecycleCallback(resumed)
        driver.tap(dashboard.findViewById<View>(R.id.darkModeRow).findViewById<Switch>(R.id.darkModeSwitch))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(preferences.getBoolean("dark_mode_enabled", false, PreferencesStore.StorageType.APP))
        // Waits until one of the collected activities has a log-out button, which means the
        // recreation has finished and settings are shown again.
        val logOut = driver.waitFor("the settings were not recreated") {
            recreated.firstNotNullOfOrNull { it.findViewById<View>(R.id.logoutButton) }
        }
        // Unregistered here so the registry singleton stops adding activities to the list and does
        // not carry the callback into later tests.
        ActivityLifecycleMonitorRegistry.getInstance().removeLifecycleCallback(resumed)

        driver.tap(logOut)
        // After the tap the next opened screen must be the login activity, and both tokens must be
        // gone from preferences.
        assertEquals("LoginActivity", driver.openNext("log out opened no screen").javaClass.simpleName)
        assertNull(preferences.getString("access_token", null))
        assertNull(preferences.getString("refresh_token", null))
    }
}
