package no.lorlanor.admin.jobs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.asset.HistoryPosition
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.datepicker.MaterialDatePicker
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.servers.StandIns
import no.lorlanor.admin.tools.customview.section.HistorySectionView
import no.lorlanor.admin.ui.historypositions.fragment.HistoryFragment
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.util.ReflectionHelpers
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime

/** Job 13: the equipment sheet's history opens the positions of e2 (every 6 h back to 30 h) on the map and in a list. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HistoryPositionsJobTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val driver = AppDriver()

    /** Positions of e2 (now-0h ... now-30h) that fall on the days from..to of the device's zone. */
    private fun expected(from: LocalDate, to: LocalDate) = (0..30 step 6)
        .map { ZonedDateTime.now().minusHours(it.toLong()).toLocalDate() }.count { it in from..to }

    /** The history map's line (through every position) and the sheet's list, once both show n positions. */
    private fun waitForPositions(history: HistoryFragment, n: Int) = driver.waitFor("not $n positions shown") {
        val line = ReflectionHelpers.getField<GoogleMap?>(history, "googleMap")
            ?.let { ReflectionHelpers.getField<List<Polyline>>(it, "polylines") }?.singleOrNull()
        val rows = driver.views(history.requireView().findViewById(ViewIds.historyBottomSheet)) { it is RecyclerView }
            .sumOf { (it as RecyclerView).adapter?.itemCount ?: 0 }
        Unit.takeIf { line?.points?.size == n && rows == n }
    }

    @Test
    fun historyOfAnEquipmentInADateRange() {
        val dashboard = driver.logIn()
        driver.tapAsset(dashboard, "Excavator B")
        driver.tap(driver.views(dashboard.findViewById(ViewIds.BOTTOM_SHEET_EQUIPMENT)) { it is HistorySectionView }.first())

        // By default: yesterday and today.
        val history = driver.waitFor("the history did not open") { driver.screen(dashboard) as? HistoryFragment }
        val today = LocalDate.now()
        waitForPositions(history, expected(today.minusDays(1), today))

        // A tap on the map lays the list down. A tap on a position's marker (the map hands it to its marker-click
        // listener) expands the list, selects and shows that position's row and centres the map on it.
        val map = ReflectionHelpers.getField<GoogleMap>(history, "googleMap")
        val sheet = BottomSheetBehavior.from(history.requireView().findViewById<View>(R.id.bottomSheetHistoryTypeRoot))
        ReflectionHelpers.getField<GoogleMap.OnMapClickListener>(map, "onMapClickListener").onMapClick(map.cameraPosition.target)
        driver.waitFor("the list was not laid down") { sheet.takeIf { it.state == BottomSheetBehavior.STATE_COLLAPSED } }
        val marker = driver.waitFor("no position markers") { ReflectionHelpers.getField<List<Marker>>(map, "markers").lastOrNull() }
        ReflectionHelpers.getField<GoogleMap.OnMarkerClickListener>(map, "onMarkerClickListener").onMarkerClick(marker)
        driver.waitFor("the list did not expand") { sheet.takeIf { it.state == BottomSheetBehavior.STATE_EXPANDED } }
        val list = history.requireView().findViewById<RecyclerView>(R.id.recyclerHistoryPositionList)
        val selected = ReflectionHelpers.getField<Int>(list.adapter, "selectedPosition")
        assertEquals(marker.position, ((list.adapter as ListAdapter<*, *>).currentList[selected] as HistoryPosition).position)
        assertEquals(marker.position, map.cameraPosition.target)
        assertEquals(16f, map.cameraPosition.zoom)

        // The selected row is shown, its date, time, address and speed in the highlight's text colour, and the row above
        // it in the list's; a tap on that row moves the highlight and both rows' colours.
        val selectedText = history.requireContext().getColor(R.color.history_item_text_selected)
        val plainText = history.requireContext().getColor(R.color.history_item_text)
        fun colours(row: Int) = list.findViewHolderForAdapterPosition(row)!!.itemView.let { item ->
            listOf(R.id.dateLabel, R.id.timeLabel, R.id.addressLabelLine1, R.id.addressLabelLine2, R.id.speedLabel)
                .map { item.findViewById<TextView>(it).currentTextColor }.distinct()
        }
        val other = selected - 1
        assertEquals(listOf(selectedText), colours(selected))
        assertEquals(listOf(plainText), colours(other))
        driver.tapOnScreen(list.findViewHolderForAdapterPosition(other)!!.itemView)
        assertEquals(listOf(selectedText), colours(other))
        assertEquals(listOf(plainText), colours(selected))

        // The user picks yesterday alone in the range picker.
        driver.tap(history.requireView().findViewById(R.id.layoutDateRange))
        val picker = driver.waitFor("no date picker") {
            history.childFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().firstOrNull()
        }
        val yesterday = today.minusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        val selector = ReflectionHelpers.getField<com.google.android.material.datepicker.DateSelector<*>>(picker, "dateSelector")
        selector.select(yesterday)
        selector.select(yesterday)
        driver.tap(picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button))
        waitForPositions(history, expected(today.minusDays(1), today.minusDays(1)))
    }
}
