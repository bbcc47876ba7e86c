/*
 * Detects whether the soft keyboard is open by watching the height of the activity's content view
 * on every global layout pass. observeKeyboard registers this object as a lifecycle observer of a
 * fragment's primary navigation fragment and attaches the layout listener. On ON_STOP the listener
 * is removed and the state resets to CLOSED without calling onClosed. The listener's callbacks
 * fire only when the state changes, not on every layout.
 */
package no.lorlanor.admin.utils

import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class KeyboardManager : LifecycleObserver {

    private var rootView: View? = null
    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    private enum class KeyboardState {
        OPEN, CLOSED;
    }

    private var keyboardHeight: Int = 0
    private var state = KeyboardState.CLOSED

    interface KeyboardStateListener {
        fun onOpen()
        fun onClosed()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    private fun removeLayoutListener() {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        state = KeyboardState.CLOSED
    }

    fun observeKeyboard(
        activity: FragmentActivity?,
        keyboardStateListener: KeyboardStateListener
    ) {
        // If the activity has no fragments, or the first one has no primary navigation fragment,
        // nothing is observed and the layout listener is not removed on stop.
        activity?.apply {
            this.supportFragmentManager
                ?.fragments
                ?.firstOrNull()
                ?.childFragmentManager
                ?.primaryNavigationFragment
                ?.lifecycle
                ?.addObserver(this@KeyboardManager)
        }

        rootView = activity?.findViewById(android.R.id.content)
        globalLayoutListener = object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rootView?.apply {

                    // The tallest root height seen is taken as the height with the keyboard closed
                    if (keyboardHeight < this@apply.height) {
                        keyboardHeight = this@apply.height
                    }

                    // With a tallest height of 1800 recorded, a layout at 1000 sets OPEN and calls
                    // onOpen once, and returning to 1800 sets CLOSED and calls onClosed.
                    if (keyboardHeight > this@apply.height) {
                        if (state != KeyboardState.OPEN) {
                            state = KeyboardState.OPEN
                            keyboardStateListener?.onOpen()
                        }
                    } else {
                        if (state != KeyboardState.CLOSED) {
                            state = KeyboardState.CLOSED
                            keyboardStateListener?.onClosed()
                        }
                    }
                }
            }
        }

        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(
            globalLayoutListener
        )
    }
}
