/*
 * Function object over a view whose invoke and showView both pass true to the imported visibility
 * extension.
 */
package no.lorlanor.admin.tools.customview

import android.view.View
import no.lorlanor.admin.extensions.visibility as setVisibility

internal object ShowViewAction : Function1<View, Unit> {

    fun showView(view: View) {
        view.setVisibility(true)
    }

    override fun invoke(p1: View) = showView(p1)

}
