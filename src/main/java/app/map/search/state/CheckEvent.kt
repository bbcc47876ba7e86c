/*
 * CheckEvent makes StateMachine test its reset conditions instead of storing the event.
 */
package app.map.search.state

internal object CheckEvent : Event()
