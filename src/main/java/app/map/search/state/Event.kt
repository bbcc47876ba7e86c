/*
 * Event is the base type passed to StateMachine.onEvent and kept in EventStorage.
 */
package app.map.search.state

open class Event
