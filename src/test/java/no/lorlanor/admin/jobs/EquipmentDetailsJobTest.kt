package no.lorlanor.admin.jobs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.servers.StandIns
import no.lorlanor.admin.tools.customview.section.EquipmentLiveStateSectionView
import no.lorlanor.admin.tools.customview.section.EquipmentSensorDataSectionView
import no.lorlanor.admin.ui.dashboard.fragment.EquipmentLiveStateFragment
import no.lorlanor.admin.ui.sensorReadings.SensorReadingsFragment
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.util.ReflectionHelpers

/** Job 12: an equipment row of the assets list opens its sheet, its live input states and its sensor readings (e2). */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class EquipmentDetailsJobTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val driver = AppDriver()

    @Test
    fun equipmentSheetLiveStateAndSensorReadings() {
        val dashboard = driver.logIn()
        driver.tapAsset(dashboard, "Excavator B")
        val sheet = dashboard.findViewById<View>(ViewIds.BOTTOM_SHEET_EQUIPMENT)
        assertEquals("Excavator B", driver.text(sheet, R.id.nameLabel))

        // The stream of input states (yellow operating, blue stopped, ...) reaches the sheet's live section: the sheet
        // shows the states known when it opens, so the user opens it again until they have come.
        var probes = 0
        val live = driver.waitFor("no live state shown") {
            driver.views(sheet) { it is EquipmentLiveStateSectionView && it.isShown }.firstOrNull()
                ?: null.also { if (++probes % 10 == 0) driver.tapAsset(dashboard, "Excavator B") }
        }
        assertEquals(app.getString(R.string.equipment_multi_input_state_started), driver.text(live, R.id.operationStateMultiInputState))
        assertEquals("yellow input", driver.text(live, R.id.inputLabel))
        driver.tap(live)
        val states = driver.waitFor("the live states did not open") { driver.screen(dashboard) as? EquipmentLiveStateFragment }.requireView()
        assertEquals(app.getString(R.string.equipment_multi_input_state_stopped),
            driver.text(states.findViewById(ViewIds.blueInput), R.id.operationStateMultiInputState))
        driver.tap(states.findViewById(ViewIds.btn_back))

        driver.tapAsset(dashboard, "Excavator B")
        val sensors = driver.views(dashboard.findViewById(ViewIds.BOTTOM_SHEET_EQUIPMENT)) { it is EquipmentSensorDataSectionView }.first()
        driver.tap(sensors)
        val readings = driver.waitFor("the sensor readings did not open") { driver.screen(dashboard) as? SensorReadingsFragment }.requireView()
        val list = readings.findViewById<RecyclerView>(R.id.rv_sensor_data)
        driver.waitFor("no sensor readings") { list.takeIf { it.childCount == 3 } }
        assertEquals(listOf("door", "hours", "temp"), driver.views(list) { it.id == ViewIds.sensorTitleId }.map { (it as TextView).text.toString() })
        // Each value is formatted by its unit (none, hour, unknown).
        assertEquals(listOf(app.getString(R.string.sensor_reading_value_off), "1,250 hr", "22.5"),
            driver.views(list) { it.id == ViewIds.sensorValueId }.map { (it as TextView).text.toString() })

        // A pull on the list: the layout shows its spinner and calls the listener the screen set.
        val refresh = driver.views(readings) { it is SwipeRefreshLayout }.first() as SwipeRefreshLayout
        refresh.isRefreshing = true
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(refresh, "mListener").onRefresh()
        driver.waitFor("the refresh did not end") { refresh.takeUnless { it.isRefreshing } }
        assertEquals(3, list.childCount)
    }

    private val app get() = driver.app
}
