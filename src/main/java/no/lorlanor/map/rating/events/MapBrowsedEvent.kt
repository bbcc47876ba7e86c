package no.lorlanor.map.rating.events

import app.map.search.state.Event

/**
 * Recorded when the user has browsed the dashboard map. Stateless singleton, matched by identity;
 * ReviewPromptCondition has no threshold for it.
 */
object MapBrowsedEvent : Event()
