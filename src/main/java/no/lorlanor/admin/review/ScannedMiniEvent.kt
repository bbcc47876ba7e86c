/*
 * Singleton marker event that PreferencesReviewStorage counts under successfully_scanned_mini.
 */
package no.lorlanor.admin.review

import app.map.search.state.Event

object ScannedMiniEvent : Event()
