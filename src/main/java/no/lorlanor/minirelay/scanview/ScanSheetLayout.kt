/*
 * Drives a scanning bottom sheet inside a coordinator: it inflates one layout, wraps its sheet
 * root in a BottomSheetBehavior, and switches the visible views between an inactive hint, an
 * active scan and a result list. Writing scanningState runs the matching show method. Sheet
 * callbacks, button clicks and showResults write that state and the cached asset list. Expanding
 * the sheet restarts the scan through the subclass's startScan, and moves to results once any
 * asset is cached. Callers must call initialize before the sheet expands or results arrive,
 * because initialize creates the list adapter.
 */
package no.lorlanor.minirelay.scanview

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import no.lorlanor.admin.R
import no.lorlanor.minirelay.location.perform as performOnEach
import no.lorlanor.minirelay.location.setTextStyle
import no.lorlanor.minirelay.location.visibility as setVisibilityFromBoolean
import no.lorlanor.minirelay.model.MiniAsset
import no.lorlanor.minirelay.list.adapter.MiniClickListener
import no.lorlanor.minirelay.list.adapter.MiniListAdapter

/**
 * Subclasses supply startScan; attributeSet is kept so style attributes can be read after the
 * views exist.
 */
abstract class ScanSheetLayout(context: Context, private val attributeSet: AttributeSet?) :
    CoordinatorLayout(context, attributeSet) {

    var callback: Callback? = null
    /**
     * Created only in initialize; reading it earlier throws because it is lateinit.
     */
    private lateinit var abaxMinisAdapter: MiniListAdapter

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    /**
     * The last non-empty list passed to showResults, kept with its duplicates; emptied by Stop and
     * at the start of each showResults call.
     */
    private var miniAssets: List<MiniAsset> = listOf()

    // Last settled sheet state, applied to the behavior when it is set up
    @BottomSheetBehavior.State
    private var currentState: Int = BottomSheetBehavior.STATE_HIDDEN

    /**
     * The show method runs before the backing field changes, so inside it scanningState still
     * reads the previous value. The initializer bypasses the setter, so init draws the first state
     * itself.
     */
    var scanningState: ScanState = ScanState.SCANNING
        set(value) {
            when (value) {
                ScanState.INITIAL -> showInitialState()
                ScanState.SCANNING -> showScanningState()
                ScanState.DETECTED_RESULTS -> showDetectedResults()
            }
            field = value
        }

    /**
     * Reads and writes go straight to the behavior, so this works only after setupBottomSheet has
     * run in init.
     */
    var state: Int
        get() = bottomSheetBehavior.state
        set(value) {
            bottomSheetBehavior.state = value
        }

    /**
     * inflateContent must run first because every later step looks views up by id, and
     * setupBottomSheet must come before applyStyleAttributes, which sets the behavior's peek
     * height. With the default SCANNING value the else branch runs.
     */
    init {
        inflateContent()
        if (scanningState == ScanState.INITIAL) {
            showInitialState()
        } else {
            showScanningState()
        }
        setupBottomSheet()
        setupListeners()
        applyStyleAttributes()
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById<ConstraintLayout>(R.id.bottomSheetScanningRoot))
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newStateSet: Int) {
                // The list refreshes and the scan starts only on state 3. An INITIAL sheet is
                // shown but not scanned, and a non-empty cache switches the sheet straight to
                // results.
                if (newStateSet == 3) {
                    currentState = newStateSet
                    callback?.onExpanded()
                    abaxMinisAdapter.notifyDataSetChanged()
                    if (scanningState == ScanState.SCANNING || scanningState == ScanState.DETECTED_RESULTS) {
                        startScan()
                    }
                    if (miniAssets.isNotEmpty()) {
                        scanningState = ScanState.DETECTED_RESULTS
                    }
                } else if (newStateSet == 4 || newStateSet == 5) {
                    // States 4 and 5 both count as hidden for the callback, and the sheet stays
                    // hideable afterwards.
                    bottomSheetBehavior.isHideable = true
                    currentState = newStateSet
                    callback?.onHidden()
                }
            }

            override fun onSlide(bottomSheet: View, offset: Float) {
                callback?.onSlide()
            }
        })
        // Applies currentState, which is still the hidden default when init runs.
        bottomSheetBehavior.state = currentState
    }

    private fun setupRecycler(listener: MiniClickListener) {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        abaxMinisAdapter = MiniListAdapter(miniInteractionCallback = listener)
        findViewById<RecyclerView>(R.id.recyclerMinisList).apply {
            this.layoutManager = layoutManager
            adapter = abaxMinisAdapter
        }

        // scrolled becomes true once the first visible row is past index 0, and false again when
        // the user returns to the top; showResults reads it to decide whether to jump to the top.
        findViewById<RecyclerView>(R.id.recyclerMinisList).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrolled = layoutManager.findFirstVisibleItemPosition() > 0
            }

        })
    }

    private fun inflateContent() {
        val inflater = LayoutInflater.from(context)
        addView(inflater.inflate(R.layout.scan_sheet_layout, this, false))
    }

    private fun setupListeners() {
        findViewById<ConstraintLayout>(R.id.btnClose).apply {
            setOnClickListener { this@ScanSheetLayout.state = BottomSheetBehavior.STATE_HIDDEN }
        }
        findViewById<TextView>(R.id.tvRetry).setOnClickListener {
            // Retry restarts scanning without hiding the sheet, then notifies the callback after
            // startScan.
            scanningState = ScanState.SCANNING
            startScan()
            callback?.onRescan()
        }
        findViewById<TextView>(R.id.btnStop).setOnClickListener {
            // Stop resets to the inactive view, hides the sheet and drops the cache, so the next
            // expand does not jump straight to results.
            scanningState = ScanState.INITIAL
            state = BottomSheetBehavior.STATE_HIDDEN
            miniAssets = emptyList()
            callback?.onStop()
        }
    }

    private var scrolled = false

    fun initialize(callback: Callback, miniInteractionCallback: MiniClickListener) {
        this.callback = callback
        setupRecycler(miniInteractionCallback)
    }

    private fun applyStyleAttributes() {
        context.obtainStyledAttributes(attributeSet, R.styleable.ScanningBottomSheet, 0, 0).apply {
            val headerTextAppearance =
                getResourceId(R.styleable.ScanningBottomSheet_headerTitleTextAppearance, R.style.ScanSheetHeaderText)
            findViewById<TextView>(R.id.scanningTitle).setTextStyle(headerTextAppearance)
            // With a zero peek height a collapsed sheet shows nothing, matching how the callback
            // treats collapsed like hidden.
            bottomSheetBehavior.peekHeight = 0
            // The TypedArray is released only after the title style and peek height are applied.
            recycle()
        }
    }

    private fun showDetectedResults() {
        findViewById<TextView>(R.id.scanningTitle).text = context.getString(R.string.sl_mini_search)
        scrolled = false
        setControlsVisible(false)
        findViewById<TextView>(R.id.scanningDescription).setVisibilityFromBoolean(false)
        findViewById<RecyclerView>(R.id.recyclerMinisList).setVisibilityFromBoolean(true)

        // Gives the results area ten vertical weight parts to the animation's one, the reverse of
        // the scanning layout's three to one.
        ConstraintSet().apply {
            clone(findViewById<ConstraintLayout>(R.id.parentLayout))
            setVerticalWeight(R.id.bigAnimationView, 1f)
            setVerticalWeight(R.id.resultsContent, 10f)
            applyTo(findViewById<ConstraintLayout>(R.id.parentLayout))
        }
        // Passes the field's current list. showResults clears the field first but keeps working on
        // this argument, so the cache survives.
        showResults(miniAssets)
    }

    private fun showInitialState() {
        listOf(
            findViewById<TextView>(R.id.btnStop),
            findViewById<TextView>(R.id.scanningSubtitle),
            findViewById<ConstraintLayout>(R.id.scannerWrapper)
        ).performOnEach { setVisibilityFromBoolean(false) }
        showInactiveHint()
        setControlsVisible(true)
        findViewById<TextView>(R.id.scanningDescription).setVisibilityFromBoolean(false)
    }

    private fun showScanningState() {
        findViewById<TextView>(R.id.scanningTitle).text = context.getString(R.string.sl_mini_search)
        findViewById<TextView>(R.id.counterInfo).setVisibilityFromBoolean(false)
        findViewById<RecyclerView>(R.id.recyclerMinisList).setVisibilityFromBoolean(false)
        listOf(
            findViewById<TextView>(R.id.scanningSubtitle),
            findViewById<LottieAnimationView>(R.id.bigAnimationView),
            findViewById<ConstraintLayout>(R.id.resultsContent),
            findViewById<ConstraintLayout>(R.id.scannerWrapper),
            findViewById<TextView>(R.id.scanningDescription),
            findViewById<TextView>(R.id.btnStop),
            findViewById<LottieAnimationView>(R.id.bigAnimationView)
        ).performOnEach { setVisibilityFromBoolean(true) }
        ConstraintSet().apply {
            clone(findViewById<ConstraintLayout>(R.id.parentLayout))
            setVerticalWeight(R.id.bigAnimationView, 3f)
            setVerticalWeight(R.id.resultsContent, 1f)
            applyTo(findViewById<ConstraintLayout>(R.id.parentLayout))
        }
        setControlsVisible(false)
    }

    private fun showInactiveHint() {
        findViewById<RecyclerView>(R.id.recyclerMinisList).setVisibilityFromBoolean(false)
        findViewById<TextView>(R.id.scanningTitle).text = context.getString(R.string.sl_get_started)
        val bold = context.getString(R.string.scanning_inactive_hint_title)
        val regular = context.getString(R.string.scanning_inactive_hint_message)
        // The bold span covers indexes 0 to bold.length minus 1: a five-character title makes
        // indexes 0 to 4 bold, while the joining space and the message stay regular.
        val bolded = SpannableStringBuilder("$bold $regular")
        bolded.setSpan(StyleSpan(Typeface.BOLD), 0, bold.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.hintLabel).text = bolded
        setControlsVisible(true)
    }

    private fun setControlsVisible(visible: Boolean) {
        listOf(
            findViewById<ConstraintLayout>(R.id.clFooter),
            findViewById<TextView>(R.id.tvRetry)
        ).performOnEach {
            setVisibilityFromBoolean(visible)
        }
    }

    fun showResults(miniAssets: List<MiniAsset>) {
        // Clearing first means an empty argument leaves the cache empty and returns before the
        // list, counter or texts change.
        this.miniAssets = listOf()
        if (miniAssets.isEmpty()) return
        this.miniAssets = miniAssets
        // Keeps the first entry per id, then orders by newest updatedOn first: ids a(t1), b(t3),
        // a(t5) give b(t3), a(t1), and the counter shows 2.
        val retval = miniAssets
            .distinctBy { m -> m.id }
            .sortedByDescending { m -> m.updatedOn }
        abaxMinisAdapter.submitList(retval)
        abaxMinisAdapter.notifyDataSetChanged()

        // Posting defers the scroll to a later pass of the view's message queue; it is skipped
        // while the user is scrolled down.
        if (!scrolled) findViewById<RecyclerView>(R.id.recyclerMinisList).post {
            findViewById<RecyclerView>(R.id.recyclerMinisList).scrollToPosition(0)
        }
        findViewById<TextView>(R.id.scanningDescription).setVisibilityFromBoolean(false)
        findViewById<TextView>(R.id.counterInfo).setVisibilityFromBoolean(true)
        findViewById<TextView>(R.id.scanningSubtitle).text = context.getString(R.string.sl_continuous_scan)
        findViewById<TextView>(R.id.counterInfo).text = "${context.getString(R.string.sl_found_label)} ${retval.size}"
    }

    /**
     * onSlide fires on every change of slide offset; onHidden covers both states 4 and 5.
     */
    interface Callback {
        fun onHidden()
        fun onExpanded()
        fun onRescan()
        fun onStop()
        fun onSlide()
    }

    /**
     * Called when the sheet expands in a non-initial state and when Retry is tapped.
     */
    protected abstract fun startScan()
}
