/*
 * Singleton marker event that PreferencesReviewStorage counts under shown_vehicle_full_details.
 */
package no.lorlanor.admin.review

import app.map.search.state.Event

object FullDetailsViewedEvent : Event()
