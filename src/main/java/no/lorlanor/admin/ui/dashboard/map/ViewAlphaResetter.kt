package no.lorlanor.admin.ui.dashboard.map

import android.view.View

object ViewAlphaResetter : (View) -> Unit {
    override fun invoke(view: View) {
        // Shows the view fully at once, with no animation.
        view.alpha = 1f
    }
}
