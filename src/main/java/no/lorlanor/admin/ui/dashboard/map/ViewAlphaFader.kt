package no.lorlanor.admin.ui.dashboard.map

import android.view.View

object ViewAlphaFader : (View) -> Unit {
    override fun invoke(view: View) {
        // Sets alpha to 0 straight away; ViewAlphaResetter sets it back to 1.
        view.alpha = 0f
    }
}
