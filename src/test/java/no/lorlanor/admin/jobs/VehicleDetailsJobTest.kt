/*
 * Opens the asset "Van 1" from the dashboard and checks the vehicle sheet: its labels, the
 * odometer's digit views joined into one string, the today's-trips wording and the movement state.
 * It then taps directions and reads the view intent that the app starts. Last, it opens the full
 * details fragment and searches its info section for an expected text. Both the trips label and
 * the details fragment are waited for, because they fill in or appear after the tap.
 */
package no.lorlanor.admin.jobs

import android.content.Intent
import android.view.View
import android.widget.TextView
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.servers.StandIns
import no.lorlanor.admin.ui.dashboard.fragment.VehicleDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job 10: a vehicle tapped in the assets list shows its sheet, directions and full details (stubs/data.json "v1"). */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VehicleDetailsJobTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val driver = AppDriver()

    @Test
    fun vehicleSheetDirectionsAndFullDetails() {
        val dashboard = driver.logIn()
        driver.tapAsset(dashboard, "Van 1")

        val sheet = dashboard.findViewById<View>(ViewIds.BOTTOM_SHEET_VEHICLE)
        assertEquals("Van 1", driver.text(sheet, R.id.vehicleNameLabel))
        assertEquals("EL 12345", driver.text(sheet, R.id.registrationNumberLabel))
        assertEquals("Ola Nilsen", driver.text(sheet, R.id.driverNameLabel))
        assertEquals("Volvo", driver.text(sheet, R.id.makeLabel))
        // 120 000 km on the odometer, shown in miles in an English locale. Today's trip (t1, 07:11 UTC) counts only
        // after that time of day, so the count itself is not asserted.
        assertEquals("0074564", driver.views(sheet.findViewById(R.id.odometerView)) { it.id == R.id.number }
            .joinToString("") { (it as TextView).text })
        // The regex fixes only the wording ("No trips today", "1 trip today", "3 trips today") and
        // not the number, which depends on the time of day.
        driver.waitFor("no count of today's trips") { driver.text(sheet, R.id.todayTripsLabel).takeIf { it.matches(Regex("(No|\\d+) trips? today")) } }
        assertEquals(app.getString(R.string.movement_state_moving), driver.text(sheet, R.id.movementStateLabel))

        driver.tap(sheet.findViewById(R.id.getDirectionsButton))
        // The directions intent is a view intent whose data carries the vehicle's latitude and
        // longitude as the daddr parameter.
        val directions = shadowOf(driver.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, directions.action)
        assertEquals("http://maps.google.com/maps?daddr=59.9139,10.7522", directions.dataString)

        driver.tap(sheet.findViewById(R.id.vehicleDetailsSection))
        // Waits until the dashboard's current screen is the details fragment, then uses its root
        // view as the root for the lookups below.
        val details = driver.waitFor("the full details did not open") { driver.screen(dashboard) as? VehicleDetailsFragment }.requireView()
        assertEquals("Van 1", driver.text(details, R.id.vehicleNameLabel))
        // first throws NoSuchElementException when no TextView in the section has the text, and
        // that is how this check fails.
        assertEquals("Fleet AS", driver.views(details.findViewById(R.id.vehicleInfoSection)) { it is TextView }
            .map { (it as TextView).text.toString() }.first { it == "Fleet AS" })
    }

    /**
     * A shorthand used for the string lookup in the movement-state check.
     */
    private val app get() = driver.app
}
