/*
 * A TimerEvent count of at least 30, or the sentinel -1, means enough time has elapsed.
 */
package app.map.search.state

internal object TimerEvent : Event()
