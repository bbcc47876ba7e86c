/*
 * Counting IdleState gives the event threshold; when last stored, it blocks a reset.
 */
package app.map.search.state

internal object IdleState : Event()
