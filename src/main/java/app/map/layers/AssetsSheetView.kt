/*
 * Hosts a bottom sheet that lists fleet items and reports which of them the user can currently
 * see. Construction inflates the header, wraps its root in a BottomSheetBehavior and applies
 * styled attributes. attachCallbacks must come next, before setAssets or any sheet event, because
 * it fills the lateinit listeners and the adapter. Sorted items go to the adapter. While the sheet
 * is expanded, each scroll, list commit or first expansion picks the visible slice, filters it and
 * pushes it through a debounced subject to AssetListener.onAssetsChanged. Collapsing resets scroll
 * and header elevation and pushes an empty list.
 */
package app.map.layers

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import no.lorlanor.admin.R
import app.asset.FleetItem
import app.ui.ext.filterByValidForAddressRequest
import app.ui.ext.createElevationAnimator
import app.ui.ext.setTextStyle
import app.ui.callbacks.AssetListener
import app.map.layers.list.AssetAdapter
import app.ui.mapmarker.PositionResolver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

abstract class AssetsSheetView(context: Context, attributeSet: AttributeSet?) : CoordinatorLayout(
    context, attributeSet
) {
    private lateinit var assetsBehavior: BottomSheetBehavior<ConstraintLayout>

    private lateinit var stateChangedCallback: StateChangedCallback
    private lateinit var assetInteractionCallback: AssetListener
    private lateinit var equipmentLiveStateCallback: PositionResolver

    private val attributeSet: AttributeSet? = attributeSet
    private lateinit var adapter: AssetAdapter
    /**
     * Tracks whether the header is raised, so the scroll listener starts an elevation animation
     * only when the direction actually changes, not on every scroll event.
     */
    private var elevated = false
    private var elevatedHeight = 0
    private var restHeight = resources.getDimensionPixelOffset(R.dimen.assets_sheet_header_height)

    /**
     * Set on collapse and cleared after the first expanded refresh, so reopening the sheet
     * recomputes the visible slice once even without scrolling.
     */
    private var needsListUpdate = true
    protected var currentList: List<FleetItem> = emptyList()

    /**
     * From a burst of emissions, only the last one followed by a 500 ms quiet gap is delivered, on
     * the main thread. The subscriber reads the lateinit assetInteractionCallback, so
     * attachCallbacks must run before the first delivery.
     */
    private val listSubject: PublishSubject<List<FleetItem>> =
        PublishSubject.create<List<FleetItem>>().also {
            it.debounce(
                500, TimeUnit.MILLISECONDS
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { assets ->
                    assetInteractionCallback.onAssetsChanged(assets)
                }
        }

    /**
     * Order matters: the header must be added before its root can be found for the behavior, and
     * applyStyleAttributes sets peekHeight, which reads the lateinit assetsBehavior.
     */
    init {
        initToggleView()
        initBottomSheet()
        applyStyleAttributes()
    }

    interface StateChangedCallback {
        fun onSlide(offset: Float)

        fun onExpanded()

        fun onCollapsed()
    }

    private fun animateHeaderElevation(elevate: Boolean) {
        val (from, to) = if (elevate) Pair(elevatedHeight, restHeight) else Pair(
            restHeight,
            elevatedHeight
        )

        val header = findViewById<ConstraintLayout>(R.id.assetsHeadersContainer)
        val animator = header.createElevationAnimator(from, to)
        animator.start()
    }

    private fun initBottomSheet() {
        val sheet = findViewById<ConstraintLayout>(R.id.bottomSheetAssetsRoot)
        assetsBehavior = BottomSheetBehavior.from<ConstraintLayout>(sheet)
        assetsBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                onStateChangedTo(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                onSlideChanged(slideOffset)
            }
        })
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerAssetsList)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A positive dy raises the header on the first such scroll. It drops again only
                // when scrolling back shows item 0 completely, so a partial scroll up keeps the
                // shadow.
                if (dy > 0 && !elevated) {
                    elevated = true
                    animateHeaderElevation(true)
                } else if (dy < 0 && layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && elevated) {
                    elevated = false
                    animateHeaderElevation(false)
                }

                super.onScrolled(recyclerView, dx, dy)

                // Every scroll recomputes the visible slice; the subject's debounce limits how
                // often the listener hears about it.
                updateVisibleAssets()
            }
        })
    }

    private fun initToggleView() {
        addView(
            LayoutInflater.from(context).inflate(R.layout.assets_sheet_header, this, false)
        )

        val toggleView = findViewById<ConstraintLayout>(R.id.bottomSheetAssetsRoot)
        toggleView.setOnClickListener {
            // Any state other than collapsed, including hidden or mid-drag, switches to collapsed;
            // only a collapsed sheet opens to expanded.
            if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * Visible items are reported only while the sheet is fully expanded and the adapter holds
     * items; otherwise nothing is emitted.
     */
    private fun updateVisibleAssets() {
        if (assetsBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            return
        }

        if (adapter.currentList.isEmpty()) {
            return
        }

        try {
            val rv = findViewById<RecyclerView>(R.id.recyclerAssetsList)
            val lm = rv.layoutManager
            val adapter = rv.adapter

            val sublist: List<FleetItem>? = when {
                lm is LinearLayoutManager && adapter is ListAdapter<*, *> -> {
                    // Entries that are not FleetItem are dropped, so these indices match the
                    // adapter's positions only when every entry is a FleetItem.
                    val assets = adapter.currentList.filterIsInstance<FleetItem>()
                    val start = lm.findFirstVisibleItemPosition()
                    val end = lm.findLastVisibleItemPosition() + 1

                    // visible range plus as many items again after it
                    val baseIndex = (end + end) - start
                    // Example: start 3 and end 8 give baseIndex 13. With 20 assets the slice is 3
                    // until 13; with 10 assets it is 3 until 10. NO_POSITION means nothing is laid
                    // out and yields an empty slice.
                    when {
                        start == RecyclerView.NO_POSITION -> {
                            emptyList()
                        }
                        assets.size > baseIndex -> {
                            assets.subList(start, baseIndex)
                        }
                        else -> {
                            assets.subList(start, assets.size)
                        }
                    }
                }
                else -> {
                    null
                }
            }

            if (sublist != null) {
                listSubject.onNext(
                    sublist.filterByValidForAddressRequest()
                )
            }
        } catch (e: IllegalArgumentException) {
            // subList throws IllegalArgumentException when start is past the end bound; the
            // message is logged and nothing is emitted.
            Log.e(javaClass.toString(), e.message?: "")
        }
    }

    private fun applyStyleAttributes() {
        val styled = context.obtainStyledAttributes(attributeSet, R.styleable.AssetsSheetView, 0, 0)

        val defaultStyle = R.style.AssetsSheetText
        val labelStyle = styled.getResourceId(
            R.styleable.AssetsSheetView_labelTextStyle, defaultStyle
        )
        val countStyle = styled.getResourceId(
            R.styleable.AssetsSheetView_countTextStyle, defaultStyle
        )

        val defaultHeight = resources.getDimensionPixelOffset(R.dimen.assets_sheet_peek_height)
        val height = styled.getDimensionPixelOffset(
            R.styleable.AssetsSheetView_peekHeight, defaultHeight
        )

        val noMatchesTitle = findViewById<TextView>(R.id.noMatchesTitle)
        noMatchesTitle.setTextStyle(labelStyle)

        val noMatchesDescription = findViewById<TextView>(R.id.noMatchesDescription)
        noMatchesDescription.setTextStyle(countStyle)

        val header = findViewById<ConstraintLayout>(R.id.assetsHeadersContainer)
        // Header height and peek height get the same value, so the collapsed sheet shows exactly
        // the header.
        header.layoutParams.height = height
        peekHeight = height

        styled.recycle()
    }

    var peekHeight: Int
        get() = assetsBehavior.peekHeight
        set(height) {
            assetsBehavior.peekHeight = height
        }

    var state: Int
        get() = assetsBehavior.state
        set(state) {
            assetsBehavior.state = state
        }

    /**
     * Must run before setAssets, state changes or scrolling, since it fills the lateinit callbacks
     * and the adapter that initRecyclerView installs.
     */
    fun attachCallbacks(
        stateChangedCallback: StateChangedCallback,
        assetInteractionCallback: AssetListener,
        equipmentLiveStateCallback: PositionResolver
    ) {
        this.stateChangedCallback = stateChangedCallback
        this.assetInteractionCallback = assetInteractionCallback
        this.equipmentLiveStateCallback = equipmentLiveStateCallback

        adapter = AssetAdapter(this.assetInteractionCallback, this.equipmentLiveStateCallback)
        initRecyclerView()
    }

    open fun setAssets(assets: List<FleetItem>) {
        // The slice is computed in submitList's commit callback, so it reads the new list only
        // after diffing has finished.
        currentList = assets.sortedWith(AssetComparator())
        adapter.submitList(currentList) {
            updateVisibleAssets()
        }
    }

    /**
     * Passing o2 before o1 gives descending typeCode order.
     */
    private class AssetComparator : Comparator<FleetItem> {
        override fun compare(o1: FleetItem, o2: FleetItem): Int {
            return compareValues(o2.typeCode, o1.typeCode)
        }
    }

    fun setSheetVisible(visible: Boolean) {
        if (visible) {
            collapseSheet()
        } else {
            hideSheet()
        }
    }

    /**
     * Hideable must be on before STATE_HIDDEN is requested; collapseSheet turns it off so the
     * visible sheet cannot be swiped away.
     */
    fun hideSheet() {
        assetsBehavior.isHideable = true
        assetsBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun collapseSheet() {
        assetsBehavior.isHideable = false
        assetsBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    open fun onSlideChanged(offset: Float) {
        stateChangedCallback.onSlide(offset)
    }

    open fun onStateChangedTo(newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                // The empty list clears the listener's visible set once the debounce passes.
                resetListPosition()
                stateChangedCallback.onCollapsed()
                needsListUpdate = true
                listSubject.onNext(emptyList())
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                stateChangedCallback.onExpanded()
                if (needsListUpdate) {
                    updateVisibleAssets()
                    needsListUpdate = false
                }
            }
            else -> {
            }
        }
    }

    protected fun resetListPosition() {
        val list = findViewById<RecyclerView>(R.id.recyclerAssetsList)
        list.layoutManager?.scrollToPosition(0)

        val header = findViewById<ConstraintLayout>(R.id.assetsHeadersContainer)
        // Elevation is set directly, without animation, and elevated is cleared so the next
        // downward scroll raises the header again.
        header.elevation = elevatedHeight.toFloat()
        elevated = false
    }
}
