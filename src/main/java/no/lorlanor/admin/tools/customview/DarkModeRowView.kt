/*
 * Shows a row whose switch, styled with the current theme's track drawable, reports dark-mode
 * changes to a DarkModeCallback. Toggles are rate-limited: a toggle within 800 ms of the last
 * accepted one is reverted without a callback, and each accepted toggle also blocks clicks for 800
 * ms. setCallback must be called before the switch can change.
 */
package no.lorlanor.admin.tools.customview

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.Switch
import no.lorlanor.admin.R
import app.ui.ext.getDrawable
import app.style.ThemeResources.DrawableType
import app.style.ThemeResources

class DarkModeRowView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private lateinit var callback: DarkModeCallback

    private val darkModeSwitch by lazy { findViewById<Switch>(R.id.darkModeSwitch) }

    init {
        inflateLayout()
        setupSwitch()
    }

    private fun setupSwitch() {
        darkModeSwitch.setTrackDrawable(
            getDrawable(
                ThemeResources.access.getThemeResources().getDrawableResource(DrawableType.SWITCH_TRACK)
            )
        )

        darkModeSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            // Holds the elapsedRealtime of the last accepted toggle; starting at 0 lets the first
            // toggle through.
            private var lastToggleTime: Long = 0

            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Toggles within 800 ms of the previous one are ignored
                val currentTime = SystemClock.elapsedRealtime()
                // The callback is skipped here and the switch is put back to its previous state.
                if (currentTime - lastToggleTime < 800L) {
                    buttonView?.isChecked = !isChecked
                    return
                }
                
                // Notifies first, then blocks taps and restarts the 800 ms window from the time
                // after the callback returns.
                callback.onDarkModeChanged(isChecked)
                disableClickTemporarily(buttonView)
                lastToggleTime = SystemClock.elapsedRealtime()
            }
            
            private fun disableClickTemporarily(buttonView: CompoundButton?) {
                buttonView?.isClickable = false
                buttonView?.postDelayed({ buttonView.isClickable = true }, 800L)
            }
        })
    }

    private fun inflateLayout() {
        addView(View.inflate(context, R.layout.layout_dark_mode_row_view, null))
    }

    /**
     * If the value changes, the listener runs as it does for a user toggle, so this can reach the
     * callback, which must already be set.
     */
    fun setCheckState(isDarkMode: Boolean) {
        darkModeSwitch.isChecked = isDarkMode
    }

    fun setCallback(callback: DarkModeCallback) {
        this.callback = callback
    }

    interface DarkModeCallback {

        fun onDarkModeChanged(enabled: Boolean)
    }
}
