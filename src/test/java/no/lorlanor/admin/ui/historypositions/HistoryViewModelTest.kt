/*
 * Runs the history screen's view model against the gRPC server and records each load status its
 * live data emits. A two-day range ends in SUCCESS with all six points of e2. A range a week back
 * ends in EMPTY. The status list shows that one request emits LOADING and then SUCCESS, with
 * nothing in between.
 */
package no.lorlanor.admin.ui.historypositions

import android.util.Range
import kotlinx.coroutines.InternalCoroutinesApi
import no.lorlanor.admin.data.room.entity2.HistoryPositionEntity
import no.lorlanor.admin.servers.AppNetwork
import no.lorlanor.admin.servers.StandIns
import no.lorlanor.admin.servers.untilMain
import no.lorlanor.admin.tools.errors.grpc.GrpcErrorMapper
import no.lorlanor.admin.utils.LoadState
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@OptIn(InternalCoroutinesApi::class)
class HistoryViewModelTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val standIns = StandIns()
    }

    private val app = AppNetwork()

    /**
     * A listener that ignores the loaded positions. getHistoricalPositions needs one, but nothing
     * here checks what it receives.
     */
    private val addresses = object : PositionsListener {
        override fun onPositionsLoaded(positions: List<HistoryPositionEntity>) = Unit
    }

    @After
    fun tearDown() = app.close()

    /**
     * The history screen's range, over gRPC: e2's six stand-in points (0 to 30 hours old) all lie
     * between the start of the day two days back and the end of today; a week back has none.
     */
    @Test
    fun historyPositionsOfTheChosenRange() {
        app.logIn()
        val viewModel = HistoryViewModel(app.historicalPositions, GrpcErrorMapper(), app.tracker)
        // The equipment id is set before the fetch, and the fetch uses it.
        viewModel.setEquipmentId("e2")
        val states = mutableListOf<LoadState>()
        // observeForever needs no lifecycle owner, so every emission is recorded from the first
        // one on.
        viewModel.getPositionsLiveData().observeForever { states += it.status }

        val lastTwoDays = Range(DateTime.now().minusDays(2), DateTime.now())
        viewModel.getHistoricalPositions(lastTwoDays, addresses)
        untilMain { states.lastOrNull() == LoadState.SUCCESS }

        val positions = viewModel.getPositionsLiveData().value!!.data!!
        // Exactly two statuses, so the load did not pass through an error or an empty state.
        assertEquals(listOf(LoadState.LOADING, LoadState.SUCCESS), states)
        assertEquals(6, positions.size)
        // The lower bound of the range is moved back to midnight. A point 30 hours old is
        // therefore still inside a range that starts two days back.
        val from = lastTwoDays.lower.withTimeAtStartOfDay().millis
        assertTrue(positions.all { it.timestamp.time in from..System.currentTimeMillis() })
        // The calendar range keeps the range as it was asked for, not the range widened to
        // midnight.
        assertEquals(lastTwoDays, viewModel.getCalendarRange().value)

        // Seven to eight days back lies beyond the oldest point, which is 30 hours old, so this
        // load ends EMPTY.
        viewModel.getHistoricalPositions(Range(DateTime.now().minusDays(8), DateTime.now().minusDays(7)), addresses)
        untilMain { states.last() == LoadState.EMPTY }
    }
}
