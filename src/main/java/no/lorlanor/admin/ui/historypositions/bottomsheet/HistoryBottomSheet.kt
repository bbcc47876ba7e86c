/*
 * Extends HistoryBottomSheet2 with a header whose text, opacity and height follow how far the
 * sheet is pulled open. setHistoricalPositions records the list size and rewrites the title.
 * onSlide stores the offset, then updates the title text, alpha and the header container's height.
 * Both getters read the shared sheetOffset and positionCount, so these fields must be set before
 * the title is refreshed. findCachedView caches id lookups so the title label is not searched for
 * on every slide frame.
 */
package no.lorlanor.admin.ui.historypositions.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.asset.HistoryPosition
import app.map.layers.HistoryBottomSheet2
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import kotlin.math.abs

class HistoryBottomSheet(context: Context, attributeSet: AttributeSet?) : HistoryBottomSheet2(context, attributeSet) {

    private val expandedHeaderHeight = resources.getDimensionPixelOffset(R.dimen.assets_bottomsheet_header_container_expanded_height)

    private var sheetOffset: Float = 0f
    private var positionCount: Int = 0

    init {
        // With a null root the header has no layout params until addView supplies defaults, so the
        // width is set after adding.
        val header = inflate(context, R.layout.layout_history_header, null)
        findViewById<ConstraintLayout>(R.id.historyHeadersContainer).addView(header)
        header.layoutParams.width = MATCH_PARENT
    }

    // Fully opaque at both ends of the slide, transparent halfway
    private val headerAlpha
        get() = (2 * abs(sheetOffset - 0.5)).toFloat()

    private val headerText
        get() = if (sheetOffset < .5) scrollToSeeList else String.format(historyLocationsTitleWithCount, positionCount)

    private fun heightForOffset(slideOffset: Float): Int {
        // Linear blend between the two heights: peekHeight 100, expanded 300 and offset 0.25 give
        // 0.75*100 + 0.25*300 = 150.
        return ((1 - slideOffset) * peekHeight + slideOffset * expandedHeaderHeight).toInt()
    }

    private fun resolveString(@StringRes stringResId: Int): String {
        return resources.getString(stringResId)
    }

    private val scrollToSeeList: String
        get() = resolveString(R.string.assets_swipe_for_list)

    private val historyLocationsTitleWithCount: String
        get() = resolveString(R.string.historical_locations_title_with_count)

    /**
     * Goes through the override, so the count drops to 0 and the title is rewritten as well.
     */
    fun clearPositions() {
        setHistoricalPositions(listOf())
    }

    override fun setHistoricalPositions(historicalPositions: List<HistoryPosition>) {
        super.setHistoricalPositions(historicalPositions)
        positionCount = historicalPositions.size
        (findCachedView(ViewIds.historyListTitleLabel) as TextView).text = headerText
    }

    override fun onSlide(slideOffset: Float) {
        // Offsets outside 0..1 are ignored; an offset of -0.5 would give an alpha of 2 and a
        // height below peekHeight.
        if (slideOffset.toDouble() !in 0.0..1.0) {
            return
        }
        sheetOffset = slideOffset
        (findCachedView(ViewIds.historyListTitleLabel) as TextView).text = headerText
        (findCachedView(ViewIds.historyListTitleLabel) as TextView).alpha = headerAlpha
        findViewById<ConstraintLayout>(R.id.historyHeadersContainer).layoutParams.height = heightForOffset(slideOffset)
        // Changing layoutParams.height alone does not re-measure the view, so a layout pass is
        // requested.
        findViewById<ConstraintLayout>(R.id.historyHeadersContainer).requestLayout()
        super.onSlide(slideOffset)
    }

    /**
     * Created lazily on the first lookup.
     */
    private var viewCache: HashMap<Int, View>? = null

    // Looks a view up once by id and keeps it for later calls
    fun findCachedView(id: Int): View? {
        val tempViewCache = viewCache ?: HashMap<Int, View>().also {
            viewCache = it
        }
        val v = tempViewCache[id]
        return if (v != null) {
            v
        } else {
            val t = findViewById<View>(id)
            tempViewCache[id] = t
            t
        }
    }
}
