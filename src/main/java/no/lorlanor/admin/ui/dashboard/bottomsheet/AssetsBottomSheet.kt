/*
 * Shows the fleet asset list in a bottom sheet and switches between that list and an empty state.
 * setAssets hands data to the base view, then setStateForFilters reads currentList to choose what
 * is visible. showEmptyState picks its message by whether filters are on. onSlideChanged animates
 * the title and header height as the sheet moves.
 */
package no.lorlanor.admin.ui.dashboard.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.asset.FleetItem
import app.map.layers.AssetsSheetView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import kotlin.math.abs
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.extensions.visibility as setVisibility

class AssetsBottomSheet(context: Context, attrs: AttributeSet?) : AssetsSheetView(context, attrs) {

    /**
     * One-shot flag: when set before setAssets, that call scrolls the list back to the start and
     * clears it.
     */
    var filterUpdate = false

    private var listEmpty = false
    private var filtersApplied = false
    private var viewCache: HashMap<Int, View?>? = null

    private var expandedHeaderHeight = 0

    init {
        val header = inflate(context, R.layout.layout_assets_header, null)
        findViewById<ConstraintLayout>(R.id.assetsHeadersContainer).addView(header)
        // The header is inflated without a parent, so it gets layout params only once added to the
        // container; the width is set to fill it afterwards.
        header.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        expandedHeaderHeight = resources.getDimensionPixelOffset(R.dimen.assets_bottomsheet_header_container_expanded_height)
    }

    /**
     * Filtered results get a static image and filter text, while an empty fleet gets a looping
     * animation and asset text.
     */
    private fun showEmptyState() {
        if (filtersApplied) {
            findViewById<ImageView>(R.id.noMatchesImage).setVisibility(true)
            findViewById<LottieAnimationView>(R.id.noMatchesAnimation).setVisibility(false)
            findViewById<TextView>(R.id.noMatchesDescription).text =
                resources.getString(R.string.dashboard_bottom_sheet_assets_empty_state_filters_description)
        } else {
            findViewById<ImageView>(R.id.noMatchesImage).setVisibility(false)
            val noMatchesAnimation = findViewById<LottieAnimationView>(R.id.noMatchesAnimation)
            noMatchesAnimation.setVisibility(true)
            noMatchesAnimation.repeatCount = LottieDrawable.INFINITE
            noMatchesAnimation.setAnimation("empty_list_animation.json")
            noMatchesAnimation.playAnimation()
            findViewById<TextView>(R.id.noMatchesDescription).text =
                resources.getString(R.string.dashboard_bottom_sheet_assets_empty_state_assets_description)
        }
    }

    override fun setAssets(assets: List<FleetItem>) {
        // Super runs first so currentList holds the new assets before setStateForFilters checks
        // whether it is empty.
        super.setAssets(assets)
        setStateForFilters(filtersApplied)
        if (filterUpdate) {
            filterUpdate = false
            resetListPosition()
        }
    }

    override fun onSlideChanged(slideOffset: Float) {
        // Offsets outside 0 to 1 are skipped, base handler included. The title swaps text at 0.5,
        // and its alpha is |2(offset − 0.5)|, so it fades toward the midpoint: 0.25 gives 0.5, and
        // 0.5 gives 0.
        if (slideOffset in 0.0..1.0) {
            (findCachedView(ViewIds.assetsListTitleLabel) as TextView).text = if (slideOffset < 0.5) resources.getString(R.string.assets_swipe_for_list)
            else resources.getString(R.string.assets_vehicles_and_equipment)
            (findCachedView(ViewIds.assetsListTitleLabel) as TextView).alpha = abs(2 * (slideOffset - 0.5)).toFloat()
            // Header height blends peekHeight into expandedHeaderHeight; with 200 and 400, offset
            // 0.5 gives 300. requestLayout applies it.
            findViewById<ConstraintLayout>(R.id.assetsHeadersContainer).layoutParams.height =
                (peekHeight * (1 - slideOffset) + expandedHeaderHeight * slideOffset).toInt()
            findViewById<ConstraintLayout>(R.id.assetsHeadersContainer).requestLayout()
            super.onSlideChanged(slideOffset)
        }
    }

    /**
     * Stores the flag for later setAssets calls and shows either the list or the empty container
     * based on currentList, with nested scrolling off while the list is empty.
     */
    fun setStateForFilters(filtersApplied: Boolean) {
        this.filtersApplied = filtersApplied
        listEmpty = currentList.isEmpty()
        findViewById<RecyclerView>(R.id.recyclerAssetsList).setVisibility(!listEmpty)
        findViewById<View>(R.id.noMatchesContainer).setVisibility(listEmpty)
        findViewById<RecyclerView>(R.id.recyclerAssetsList).setNestedScrollingEnabled(!listEmpty)
        if (listEmpty) {
            showEmptyState()
        }
    }

    // Looks views up by id once and keeps them for later calls.
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        // getOrPut treats a stored null as absent, so an id that finds no view is looked up again
        // on each call.
        return viewCache!!.getOrPut(resId) {
            findViewById(resId)
        }
    }
}
