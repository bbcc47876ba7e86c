/*
 * Builds a clickable section that replaces its children with the live-state layout, pads that
 * layout horizontally and paints the shared details background. It holds no state and binds no
 * data.
 */
package no.lorlanor.admin.tools.customview.section

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.ext.getDrawable
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.map.ui.customview.ClickableLinearLayout

class EquipmentLiveStateSectionView(
    context: Context,
    attrs: AttributeSet?
) : ClickableLinearLayout(context, attrs) {

    init {
        inflateContent()
        background = getDrawable(R.drawable.background_details_content)
    }

    private fun inflateContent() {
        removeAllViews()
        // With a null root, the layout_ attributes of the XML root are ignored, and addView below
        // gives it this layout's default parameters.
        val inflatedView = View.inflate(context, R.layout.layout_equipment_live_state_section, null)
        val sidePadding = resources.getDimensionPixelSize(R.dimen.padding_16)
        (inflatedView.findViewById<ConstraintLayout>(ViewIds.liveStateLayout)).setPadding(sidePadding, 0, sidePadding, 0) // Create some padding for the inflated contents inside this layout
        addView(inflatedView)
    }
}
