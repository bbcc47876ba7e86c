package no.lorlanor.admin.common.review

import app.map.search.state.Event

/**
 * Recorded when a search result is tapped on the dashboard map. Stateless singleton, matched by
 * identity; ReviewPromptCondition has no threshold for it.
 */
object SearchItemClickedEvent : Event()
