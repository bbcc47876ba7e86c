/*
 * Singleton marker event that ReviewPromptCondition checks against a threshold of three.
 */
package no.lorlanor.admin.review

import app.map.search.state.Event

object SecondaryReviewEvent : Event()
