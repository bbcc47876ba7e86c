/*
 * A clickable card that, when built, clears its children, adds the inflated history layout and
 * sets the shared details background. It keeps no state and binds no data.
 */
package no.lorlanor.admin.tools.customview.section

import android.content.Context
import android.util.AttributeSet
import app.ui.ext.getDrawable
import no.lorlanor.admin.R
import no.lorlanor.map.ui.customview.ClickableCardView

class HistorySectionView(
    context: Context,
    attrs: AttributeSet?
) : ClickableCardView(context, attrs) {

    init {
        inflateHistory()
        background = getDrawable(R.drawable.background_details_content)
    }

    private fun inflateHistory() {
        removeAllViews()
        addView(inflate(context, R.layout.layout_history_section, null))
    }
}
