/*
 * Hosts a bottom sheet listing historical positions in a RecyclerView, with its collapse and
 * expand state driven by a BottomSheetBehavior. The constructor inflates the content, attaches the
 * behavior and sets header and peek height from styling, in that order because peek height is
 * written through the behavior. setCallbacks must come next: it creates the adapter and wires the
 * list, and every other public method and the sheet callbacks rely on the adapter or listeners it
 * sets. When scrolling stops, the items in the visible range go to the HistoryListener, and
 * collapsing or hiding the sheet reports onSettled and clears the selection.
 */
package app.map.layers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.asset.HistoryPosition
import app.ui.callbacks.HistoryListener
import app.map.layers.list.PositionAdapter
import app.res.Dimens
import app.res.Ids
import app.res.LayoutRes
import app.res.Styleable
import app.ui.ext.visibility

abstract class HistoryBottomSheet2(context: Context, private val attributeSet: AttributeSet?) : CoordinatorLayout(context, attributeSet) {

    private var currentState: Int = 0
    private lateinit var historyPositionAdapter: PositionAdapter
    private lateinit var historyBehavior: BottomSheetBehavior<ConstraintLayout>
    private lateinit var stateChangedCallback: StateChangedCallback
    private lateinit var positionInteractionCallback: HistoryListener


    /**
     * setupBehavior needs the inflated root and applyStyleAttributes needs the behavior, so this
     * order is required.
     */
    init {
        inflateContent()
        setupBehavior()
        applyStyleAttributes()
    }

    private fun refreshAdapter() {
        historyPositionAdapter.clearSelection()
    }

    private fun setupBehavior() {
        historyBehavior = BottomSheetBehavior.from(findViewById<ConstraintLayout>(Ids.bottomSheetHistoryTypeRoot))

        // These callbacks use stateChangedCallback, so a slide or settle before setCallbacks would
        // throw on the unassigned field.
        historyBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                this@HistoryBottomSheet2.onSlide(slideOffset)
            }

            override fun onStateChanged(bottomSheet: View, state: Int) {
                when (state) {
                    // Collapsed and hidden both count as settled: the listener is told and any
                    // selected position is cleared.
                    BottomSheetBehavior.STATE_COLLAPSED,
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        currentState = state
                        stateChangedCallback.onSettled()
                        refreshAdapter()
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        currentState = state
                    }
                }
            }
        })
    }


    /**
     * Runs from setCallbacks, once the adapter exists; the same layout manager is captured for the
     * scroll listener's visible-range queries.
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(Ids.recyclerHistoryPositionList).apply {
            this.layoutManager = layoutManager
            adapter = historyPositionAdapter
        }

        findViewById<RecyclerView>(Ids.recyclerHistoryPositionList)
            .addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int,
                    ) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Only the idle state reports, so a fling produces one report when it
                        // stops rather than one per frame.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            updateVisiblePositions(layoutManager)
                        }
                    }
                },
            )
    }

    private fun inflateContent() {
        addView(LayoutInflater.from(context).inflate(LayoutRes.historySheet, this, false))
    }

    /**
     * One header height serves two purposes, so a 56px value makes the header container 56px tall
     * and the collapsed sheet peek exactly 56px.
     */
    private fun applyStyleAttributes() {
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            Styleable.HistoryBottomSheet, 0, 0,
        )

        // Use default header height
        // if attribute is missing.
        val headerHeight = typedArray.getDimensionPixelOffset(
            Styleable.headersHeight,
            resources.getDimensionPixelOffset(Dimens.historyHeadersHeight),
        )

        findViewById<ViewGroup>(Ids.historyHeadersContainer)
            .layoutParams
            .height = headerHeight

        setPeekHeight(headerHeight)

        typedArray.recycle()
    }

    /**
     * The first and last visible indices are passed on as an inclusive range; on an empty list
     * LinearLayoutManager reports RecyclerView.NO_POSITION for both.
     */
    private fun updateVisiblePositions(layoutManager: LinearLayoutManager) {
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        notifyPositionsChanged(firstVisible, lastVisible)
    }

    private fun notifyPositionsChanged(startIndex: Int, endIndex: Int) {
        positionInteractionCallback.onHistoryLoaded(
            historyPositionAdapter.getItemsInRange(startIndex, endIndex),
        )
    }

    private fun setPeekHeight(height: Int) {
        historyBehavior.peekHeight = height
    }

    /**
     * An empty list hides the recycler and shows the no-matches container, and the reverse
     * otherwise.
     */
    private fun setVisibility(noPositionsAvailable: Boolean) {
        findViewById<View>(Ids.recyclerHistoryPositionList).visibility(noPositionsAvailable.not())
        findViewById<View>(Ids.noMatchesContainer).visibility(noPositionsAvailable)
    }

    fun refreshHistory() {
        historyPositionAdapter.clearSelection()
    }

    /**
     * The empty-state toggle follows the list passed in, not the adapter's contents after
     * submission.
     */
    open fun setHistoricalPositions(historicalPositions: List<HistoryPosition>) {
        historyPositionAdapter.submitList(historicalPositions)
        setVisibility(historicalPositions.isEmpty())
    }

    fun collapseHistory() {
        // Collapsing first makes the sheet hideable, while expandHistory makes it non-hideable so
        // it cannot be swiped away while expanded.
        historyBehavior.isHideable = true
        historyBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    val peekHeight: Int get() = historyBehavior.peekHeight

    /**
     * Replaces both listeners and builds a new adapter around the position listener, then attaches
     * it to the list.
     */
    fun setCallbacks(stateChangedCallback: StateChangedCallback, positionInteractionCallback: HistoryListener) {
        this.stateChangedCallback = stateChangedCallback
        this.positionInteractionCallback = positionInteractionCallback
        historyPositionAdapter = PositionAdapter(positionInteractionCallback)
        setupRecyclerView()
    }

    fun setHistoryPositionsAddressMap(historyPositionsAddressMap: Map<String, Pair<String, String>>) {
        historyPositionAdapter.addHistoryAddresses(historyPositionAddressMap = historyPositionsAddressMap)
    }

    open fun onSlide(slideOffset: Float) {
        stateChangedCallback.onSlide(slideOffset)
    }

    /**
     * Reports the single item at the found index as the range [i, i] to the listener, without
     * scrolling.
     */
    fun highlightPosition(id: String) {
        historyPositionAdapter
            .findPositionById(id)
            .also { notifyPositionsChanged(it, it) }
    }

    fun scrollToPosition(id: String) {
        historyPositionAdapter
            .findPositionById(id)
            .also { findViewById<RecyclerView>(Ids.recyclerHistoryPositionList).scrollToPosition(it) }
    }

    fun selectPosition(id: String) {
        historyPositionAdapter.selectById(id)
    }

    fun expandHistory() {
        historyBehavior.isHideable = false
        historyBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    interface StateChangedCallback {
        fun onSlide(slideOffset: Float)
        fun onSettled()
    }
}
