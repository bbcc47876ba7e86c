/*
 * Persists review-prompt event data in PreferencesStore: one int counter per event kind, a long
 * timestamp for the last prompt, and a string holding the key of the most recently added counted
 * event. keyOf and eventOf translate between event objects and keys, and they must stay in step
 * with the keys used by add, count and clear. ReviewPromptCondition reads last() and then count()
 * on that event, so both depend on add writing the counter and last_event together.
 */
package no.lorlanor.admin.review

import android.util.Log
import app.map.search.state.Event
import app.map.search.state.EventStorage
import app.map.search.state.IdleState
import app.map.search.state.TimerEvent
import no.lorlanor.admin.utils.PreferencesStore
import java.util.concurrent.TimeUnit

class PreferencesReviewStorage(private val preferences: PreferencesStore) : EventStorage {

    /**
     * Events without a counter, such as TimerEvent and SecondaryReviewEvent, fall to the else
     * branch.
     */
    private fun keyOf(event: Event): String = when (event) {
        IdleState -> "app_launches_count"
        FilterUsedEvent -> "filter_used"
        AssetSelectedEvent -> "asset_selected"
        VehicleTripsViewedEvent -> "shown_vehicle_trips"
        FullDetailsViewedEvent -> "shown_vehicle_full_details"
        ScannedMiniEvent -> "successfully_scanned_mini"
        else -> ""
    }

    /**
     * This is the inverse of keyOf; unknown keys, including keyOf's fallback, give null.
     */
    private fun eventOf(key: String): Event? = when (key) {
        "app_launches_count" -> IdleState
        "filter_used" -> FilterUsedEvent
        "asset_selected" -> AssetSelectedEvent
        "shown_vehicle_trips" -> VehicleTripsViewedEvent
        "shown_vehicle_full_details" -> FullDetailsViewedEvent
        "successfully_scanned_mini" -> ScannedMiniEvent
        else -> null
    }

    /**
     * Only the six counters are removed; last_prompt_date and last_event remain, so the timer and
     * last() survive a clear.
     */
    override fun clear() {
        preferences.removeKey("app_launches_count")
        preferences.removeKey("filter_used")
        preferences.removeKey("asset_selected")
        preferences.removeKey("shown_vehicle_trips")
        preferences.removeKey("shown_vehicle_full_details")
        preferences.removeKey("successfully_scanned_mini")
    }

    override fun count(event: Event): Int {
        return when (event) {
            IdleState -> getAppLaunchesCount()
            FilterUsedEvent -> getFilterUsedCount()
            AssetSelectedEvent -> getAssetSelectedCount()
            FullDetailsViewedEvent -> getFullDetailsViewCount()
            VehicleTripsViewedEvent -> getVehicleTripsCount()
            ScannedMiniEvent -> getScannedMiniCount()
            // For TimerEvent the result is the number of whole days since the last prompt,
            // truncated: 36 hours ago is 129,600,000 ms, which gives 1. If no prompt was ever
            // stored, -1 is returned.
            TimerEvent -> {
                if (getLastPromptDate() < 0) {
                    getLastPromptDate()
                } else {
                    TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - getLastPromptDate())
                }
            }
            else -> -1
        }.toInt()
    }

    override fun add(event: Event) {
        // Each counter is read, incremented and written back; filter_used at 4 becomes 5. Events
        // not listed write no counter.
        when (event) {
            IdleState -> preferences.putInt("app_launches_count", getAppLaunchesCount() + 1)
            FilterUsedEvent -> preferences.putInt("filter_used", getFilterUsedCount() + 1)
            AssetSelectedEvent -> preferences.putInt("asset_selected", getAssetSelectedCount() + 1)
            VehicleTripsViewedEvent -> preferences.putInt(
                "shown_vehicle_trips",
                getVehicleTripsCount() + 1
            )
            FullDetailsViewedEvent -> preferences.putInt(
                "shown_vehicle_full_details",
                getFullDetailsViewCount() + 1
            )
            ScannedMiniEvent -> preferences.putInt("successfully_scanned_mini",
                getScannedMiniCount() + 1
            )
            TimerEvent -> preferences.putLong("last_prompt_date", System.currentTimeMillis())
        }
        Log.i(
            "APP_REVIEW_LOG",
            "current value for ${event.javaClass.simpleName} is: ${
                preferences.getInt(keyOf(event), 0)
            }"
        )
        // The timer entry does not replace the last counted event, which ReviewPromptCondition
        // inspects.
        if (event !is TimerEvent) {
            preferences.putString("last_event", keyOf(event))
        }
    }

    /**
     * Any stored key goes through eventOf, so a missing or unmapped key yields null.
     */
    override fun last(): Event? {
        val key = preferences.getString("last_event", "")
        return if (key != null) {
            eventOf(key)
        } else {
            null
        }
    }

    private fun getLastPromptDate(): Long =
        preferences.getLong("last_prompt_date", -1L)

    private fun getFilterUsedCount(): Int =
        preferences.getInt("filter_used", 0)

    private fun getAssetSelectedCount(): Int =
        preferences.getInt("asset_selected", 0)

    private fun getAppLaunchesCount(): Int =
        preferences.getInt("app_launches_count", 0)

    private fun getVehicleTripsCount(): Int =
        preferences.getInt("shown_vehicle_trips", 0)

    private fun getFullDetailsViewCount(): Int =
        preferences.getInt("shown_vehicle_full_details", 0)

    private fun getScannedMiniCount(): Int =
        preferences.getInt("successfully_scanned_mini", 0)
}
