package app.map.search.state

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A very simple state machine implementation, that accepts events and counts them. When a [CheckEvent] is received,
 * the state machine will perform various checks to determine if the count of events exceeds a certain threshold. If the
 * threshold is exceeded and if enough time has elapsed it will fire off an event.
 */
abstract class StateMachine(private val storage: EventStorage) {

    private val eventSubject = PublishSubject.create<Unit>()

    fun events(): Observable<Unit> = eventSubject

    /**
     * CheckEvent is never stored; it only triggers the reset check.
     */
    fun onEvent(event: Event) = when (event) {
        is CheckEvent -> tryReset()
        else -> storage.add(event)
    }

    private fun tryReset() {
        if (shouldReset()) {
            resetStorage()
            // Subscribers are notified only after storage has been cleared.
            eventSubject.onNext(Unit)
        }
    }

    private fun resetStorage() {
        storage.add(TimerEvent)
        storage.clear()
    }

    /**
     * && short-circuits, so isEnabled is called only once the time and event thresholds pass.
     */
    private fun shouldReset() =
        hasTimeElapsed() && hasEnoughEvents() && isEnabled() && isNotIdle()

    private fun isNotIdle(): Boolean {
        val last = storage.last()
        return last != null && last !is IdleState
    }

    abstract fun isEnabled(): Boolean

    protected fun hasEnoughEvents() =
        (storage.count(IdleState) >= EVENT_TRESH)

    protected fun hasTimeElapsed(): Boolean {
        val count = storage.count(TimerEvent)
        // A TimerEvent count equal to COUNT_SENTINEL counts as elapsed, as does 30 or more.
        return count == COUNT_SENTINEL || count >= TIME_THRESH
    }

    companion object {
        private const val EVENT_TRESH = 5
        private const val TIME_THRESH = 30
        private const val COUNT_SENTINEL = -1
    }
}
