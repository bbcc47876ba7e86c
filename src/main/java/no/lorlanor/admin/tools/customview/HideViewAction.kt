/*
 * Function object over a view whose invoke and hideView both pass false to the imported visibility
 * extension.
 */
package no.lorlanor.admin.tools.customview

import android.view.View
import no.lorlanor.admin.extensions.visibility as setVisibility

internal object HideViewAction : Function1<View, Unit> {

    fun hideView(view: View) {
        view.setVisibility(false)
    }

    override fun invoke(p1: View) = hideView(p1)

}
