/*
 * Tests ReviewPromptCondition against PreferencesReviewStorage on the Robolectric application.
 * Each test records events through onEvent, sends CheckEvent, and counts what condition.events()
 * emits. The cases cover one prompt after five launches and five filter uses, followed by a reset
 * of that count; a second prompt held back by the stored prompt date; thresholds that change with
 * the last event; and too few launches.
 */
package no.lorlanor.admin.review

import org.robolectric.RuntimeEnvironment
import app.map.search.state.CheckEvent
import app.map.search.state.IdleState
import no.lorlanor.admin.utils.PreferencesStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReviewPromptConditionTest {
    private lateinit var storage: PreferencesReviewStorage
    private lateinit var condition: ReviewPromptCondition
    /**
     * Raised by the subscription made in setUp, once for each prompt emitted.
     */
    private var prompts = 0

    @Before
    fun setUp() {
        storage = PreferencesReviewStorage(PreferencesStore(RuntimeEnvironment.getApplication()))
        condition = ReviewPromptCondition(storage)
        condition.events().subscribe { prompts++ }
    }

    /**
     * Feeds the same event the given number of times; IdleState is what these tests record as an
     * app launch.
     */
    private fun record(event: app.map.search.state.Event, times: Int) = repeat(times) { condition.onEvent(event) }

    @Test
    fun fiveLaunchesAndFiveFilterUsesPromptOnceThenWaitThirtyDays() {
        record(IdleState, 5)
        record(FilterUsedEvent, 5)
        condition.onEvent(CheckEvent)
        assertEquals(1, prompts)
        assertEquals(0, storage.count(FilterUsedEvent))

        // The prompt date is now: even with enough events again, no prompt before 30 days.
        record(IdleState, 5)
        record(FilterUsedEvent, 5)
        condition.onEvent(CheckEvent)
        assertEquals(1, prompts)
    }

    @Test
    fun thresholdsDependOnTheLastEvent() {
        record(IdleState, 5)
        record(FilterUsedEvent, 4)
        // Five launches and four filter uses are not enough. Three trip views then enable the
        // prompt, and ten full-details views disable it again, so the requirement follows the last
        // recorded event rather than a running total.
        assertFalse(condition.isEnabled())
        record(VehicleTripsViewedEvent, 3)
        assertTrue(condition.isEnabled())
        record(FullDetailsViewedEvent, 10)
        assertFalse(condition.isEnabled())
        condition.onEvent(CheckEvent)
        assertEquals(0, prompts)
    }

    @Test
    fun tooFewLaunchesOrOnlyLaunchesGiveNoPrompt() {
        record(IdleState, 4)
        record(AssetSelectedEvent, 5)
        condition.onEvent(CheckEvent)
        // A fifth launch after the first check reaches five launches, but it leaves IdleState as
        // the last event, which gives no prompt.
        record(IdleState, 1)
        condition.onEvent(CheckEvent)
        assertEquals(0, prompts)
    }
}
