package app.map.search.state

/**
 * An event storage interface required by the state machine.
 */
interface EventStorage {

    /**
     * Returns null when empty, which StateMachine treats as idle.
     */
    fun last(): Event?

    fun count(event: Event): Int

    fun add(event: Event)

    fun clear()

    companion object Sentinel
}
