/*
 * Singleton function object that, when invoked with a view, calls the imported visibility
 * extension on it with false.
 */
package no.lorlanor.admin.tools.customview

import android.view.View
import no.lorlanor.admin.extensions.visibility as setVisibility

internal object HideSectionViewAction : Function1<View, Unit> {

    fun hideView(view: View) {
        view.setVisibility(false)
    }

    override fun invoke(p1: View) = hideView(p1)

}
