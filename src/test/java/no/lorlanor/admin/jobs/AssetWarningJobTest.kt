package no.lorlanor.admin.jobs

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import no.lorlanor.admin.R
import no.lorlanor.admin.servers.StandIns
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Job 14: the warning icon of an asset's details sheet opens the warning dialog of its issue (GSM-only
 * position, an inaccurate Mini, no position, a deactivated vehicle).
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AssetWarningJobTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val driver = AppDriver()

    @Test
    fun warningIconOpensTheDialogOfTheAssetsIssue() {
        val dashboard = driver.logIn()
        // The first run hides deactivated assets; the filter screen's clear shows them.
        driver.tap(dashboard.findViewById(R.id.filterButton))
        driver.tap(dashboard.findViewById(R.id.clearButtonContainer))
        driver.tapEnabled(dashboard.findViewById(R.id.applyFiltersButton))
        assertEquals("Inaccurate position" to "The position comes from the mobile network only.", warning(dashboard, "Crane G"))
        assertEquals("Inaccurate position" to "The position was seen by a phone nearby and may be inaccurate.", warning(dashboard, "Mini tag F"))
        assertEquals("Unknown location" to "This asset has not reported a position.", warning(dashboard, "Roller H"))
        assertEquals("Vehicle deactivated" to "This vehicle is deactivated and reports no position.", warning(dashboard, "Van 6"))
    }

    /** Taps the asset's row, then the details sheet's warning icon; returns the dialog's title and text and closes it. */
    private fun warning(dashboard: Activity, asset: String): Pair<String, String> {
        driver.tapAsset(dashboard, asset)
        val icon = driver.waitFor("no warning icon") { driver.views(dashboard.window.decorView) { it.id == R.id.warning && it.isShown }.firstOrNull() }
        driver.tap(icon)
        val dialog = driver.waitFor("no warning dialog") {
            (dashboard as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                .childFragmentManager.fragments.firstOrNull { it is DialogFragment && it.view != null } as DialogFragment?
        }
        val view = dialog.requireView()
        val shown = driver.text(view, R.id.titleLabel) to driver.text(view, R.id.descriptionTextView)
        driver.tap(view.findViewById(R.id.closeButton))
        return shown
    }
}
