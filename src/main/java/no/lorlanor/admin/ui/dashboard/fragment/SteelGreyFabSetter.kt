/*
 * A reusable function object that tints a floating action button's drawable steel grey;
 * DashboardFragment passes it to performAction with its list of map buttons.
 */
package no.lorlanor.admin.ui.dashboard.fragment

import com.google.android.material.floatingactionbutton.FloatingActionButton

import no.lorlanor.admin.R
import no.lorlanor.admin.extensions.setDrawableColor

internal object SteelGreyFabSetter : (FloatingActionButton) -> Unit {
    override fun invoke(fab: FloatingActionButton) {
        fab.setDrawableColor(R.color.steel_grey)
    }
}
