/*
 * Decides whether the review prompt is enabled, based on the last stored event and how many times
 * it has been counted.
 */
package no.lorlanor.admin.review

import app.map.search.state.EventStorage
import app.map.search.state.StateMachine

class ReviewPromptCondition(private val storage: EventStorage) : StateMachine(storage) {

    override fun isEnabled(): Boolean {
        // No recorded last event means the prompt is disabled.
        val lastEvent = storage.last() ?: return false
        val count = storage.count(lastEvent)
        return when {
            (lastEvent == FilterUsedEvent || lastEvent == AssetSelectedEvent) && count >= 5 -> true
            (lastEvent == SecondaryReviewEvent || lastEvent == VehicleTripsViewedEvent || lastEvent == ScannedMiniEvent) && count >= 3 -> true
            else -> false
        }

    }
}
