/*
 * Provides a search bar that animates between a compact resting layout and an expanded search
 * layout, and forwards user actions to a SearchCallback. Focus on searchInput drives expandSearch
 * and collapseSearch, which update currentState and run margin, corner, color and alpha animators
 * together while the leading icon fades out, swaps and fades back in. Typed text flows through a
 * PublishSubject and reaches the callback only after typing pauses. setCallback must run before
 * any typing, focus change or button tap, because callback is lateinit.
 */
package no.lorlanor.admin.tools.customview

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import android.widget.EditText
import android.widget.ImageView
import no.lorlanor.admin.R
import no.lorlanor.admin.extensions.clear as clearText
import no.lorlanor.admin.extensions.createAlphaAnimator
import no.lorlanor.admin.extensions.createCornersAnimator
import no.lorlanor.admin.extensions.createEndMarginAnimator
import no.lorlanor.admin.extensions.createSolidColorAnimator
import no.lorlanor.admin.extensions.createStartEndMarginsAnimator
import no.lorlanor.admin.extensions.createTopMarginAnimator
import no.lorlanor.admin.extensions.getDrawable
import no.lorlanor.admin.extensions.perform as performAction
import no.lorlanor.admin.extensions.visibility as setVisibility
import no.lorlanor.admin.listeners.TextWatcherAdapter
import java.util.Locale
import java.util.concurrent.TimeUnit

class AbaxSearchView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.padding_12)
    private val verticalPadding = resources.getDimensionPixelOffset(R.dimen.padding_12)
    private val searchViewEndMargin = resources
            .getDimensionPixelOffset(R.dimen.search_view_end_margin)

    private val cornersRadius = resources.getDimensionPixelOffset(R.dimen.search_view_corners_radius)
            .toFloat()

    /**
     * Collapsed top offset of this view. Expanding moves it from here to 0 and adds the same
     * amount to the inner bar's top margin, so the bar keeps its place on screen: with 40 and a
     * padding of 12, the bar sits at 40+12 before and 0+52 after.
     */
    var searchViewTopMargin = 0

    private val searchView by lazy { findViewById<View>(R.id.searchView) }
    private val searchViewBackground by lazy { findViewById<View>(R.id.searchViewBackground) }
    private val searchInput by lazy { findViewById<EditText>(R.id.searchInput) }
    private val backButton by lazy { findViewById<ImageView>(R.id.backButton) }
    private val clearButton by lazy { findViewById<ImageView>(R.id.clearButton) }
    private val filterButton by lazy { findViewById<ImageView>(R.id.filterButton) }
    private val filterDivider by lazy { findViewById<View>(R.id.filterDivider) }

    /**
     * previousState keeps DEFAULT or LIST across a search so collapseSearch can restore it. That
     * choice only decides whether this view rests with searchViewEndMargin (DEFAULT) or with 0
     * (LIST).
     */
    private var previousState = SearchState.DEFAULT
    var currentState = SearchState.DEFAULT

    private lateinit var callback: SearchCallback

    private val queryPublisher = PublishSubject.create<String>()

    /**
     * debounce emits only after 250 ms with no newer value, on RxJava's computation scheduler, so
     * observeOn hops back to the main thread; typing "Ab " and then pausing yields one call with
     * "ab".
     */
    init {
        // Deliver the lowercased, trimmed query once typing pauses
        queryPublisher
                .debounce(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { query ->
                    callback.onQueryChanged(query.toLowerCase(Locale.ROOT).trim())
                }

        // Inflation must come first, since the lazy lookups used by setupListeners search the
        // inflated children.
        inflateLayout()
        setupListeners()
    }

    private fun setupListeners() {
        // Passing null still makes this layout clickable, so taps on its empty area stop here.
        setOnClickListener(null)
        searchView.setOnClickListener {
            searchInput.requestFocus()
        }

        // Dropping focus lets the focus listener collapse the bar and notify the callback.
        backButton.setOnClickListener {
            searchInput.clearText()
            clearFocus()
        }

        // Reports the empty query immediately instead of waiting for the debounce.
        clearButton.setOnClickListener {
            searchInput.clearText()
            callback.onQueryChanged("")
        }

        filterButton.setOnClickListener {
            callback.onFilterClick()
        }

        searchInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                expandSearch()
            } else {
                collapseSearch()
            }

            callback.onFocusChanged(hasFocus)
        }

        searchInput.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(query: CharSequence, start: Int, before: Int, count: Int) {
                clearButton.setVisibility(query.length > 0)
                queryPublisher.onNext(query.toString())
            }
        })
    }

    private fun inflateLayout() {
        addView(
                LayoutInflater.from(context).inflate(R.layout.search_view_component, this, false)
        )
    }

    /**
     * Runs only from SEARCH. It restores previousState and reverses the expand animations, giving
     * this view back searchViewEndMargin when returning to DEFAULT and 0 when returning to LIST.
     */
    private fun collapseSearch() {

        if (currentState != SearchState.SEARCH) {
            return
        }

        val newMargin = if (previousState == SearchState.DEFAULT) searchViewEndMargin else 0

        currentState = previousState

        val activeAnimationSet = AnimatorSet().apply {
            play(
                    searchView.createStartEndMarginsAnimator(0, horizontalPadding)
            ).with(searchView.createTopMarginAnimator(searchViewTopMargin + verticalPadding, verticalPadding))
                    .with(searchViewBackground.createAlphaAnimator(1f, 0f))
                    .with(
                            searchView.createSolidColorAnimator(R.color.white, R.color.background)
                    )
                    .with(searchView.createCornersAnimator(0f, cornersRadius))
                    .with(this@AbaxSearchView.createTopMarginAnimator(0, searchViewTopMargin))
                    .with(this@AbaxSearchView.createEndMarginAnimator(0, newMargin))
            // An AnimatorSet duration overrides each child's own duration.
            duration = 250
        }

        activeAnimationSet.start()

        // The first fade's block swaps in the search icon and shows the filter button and divider;
        // before() starts the fade-in only after the fade-out, 125 ms each.
        val iconAnimationSet = AnimatorSet().apply {
            play(
                    backButton.createAlphaAnimator(1f, 0f) {
                        backButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search))
                        listOf<View>(filterButton, filterDivider).performAction { it.setVisibility(true) }
                    }
            ).before(backButton.createAlphaAnimator(0f, 1f))
            duration = 125
        }

        iconAnimationSet.start()
    }

    /**
     * Returns if already in SEARCH. Otherwise it records the resting state, removes this view's
     * end and top margins, squares the bar's corners, drops its side padding, turns it white and
     * fades in the backdrop.
     */
    private fun expandSearch() {

        if (currentState == SearchState.SEARCH) {
            return
        }

        val newMargin = if (currentState == SearchState.DEFAULT) searchViewEndMargin else 0

        previousState = currentState
        currentState = SearchState.SEARCH

        val activeAnimationSet = AnimatorSet().apply {
            play(this@AbaxSearchView.createEndMarginAnimator(newMargin, 0))
                    .with(this@AbaxSearchView.createTopMarginAnimator(this@AbaxSearchView.searchViewTopMargin, 0))
                    .with(
                            this@AbaxSearchView.searchView.createCornersAnimator(cornersRadius.toFloat(), 0f)
                    )
                    .with(
                            this@AbaxSearchView.searchView.createTopMarginAnimator(verticalPadding,
                                    searchViewTopMargin + verticalPadding)
                    ).with(this@AbaxSearchView.searchView.createStartEndMarginsAnimator(horizontalPadding, 0))
                    .with(
                            searchView.createSolidColorAnimator(R.color.background, R.color.white)
                    )
                    .with(this@AbaxSearchView.searchViewBackground.createAlphaAnimator(0f, 1f))
            duration = 250
        }

        activeAnimationSet.start()

        // Mirror of collapseSearch's icon swap: the back arrow comes in and the filter controls
        // are hidden.
        val iconAnimationSet = AnimatorSet().apply {
            play(
                    backButton.createAlphaAnimator(1f, 0f) {
                        backButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search_back))
                        listOf<View>(filterButton, filterDivider).performAction { it.setVisibility(false) }
                    }
            ).before(backButton.createAlphaAnimator(0f, 1f))
            duration = 125
        }

        iconAnimationSet.start()
    }

    fun setCallback(callback: SearchCallback) {
        this.callback = callback
    }

    /**
     * Only changes the filter icon; filter clicks still go to onFilterClick.
     */
    fun setFilterIconState(isFilterActive: Boolean) {
        filterButton.setImageDrawable(
                getDrawable(if (isFilterActive) R.drawable.ic_filter_active else R.drawable.ic_filter)
        )
    }

    enum class SearchState {
        DEFAULT,
        LIST,
        SEARCH
    }

    interface SearchCallback {
        fun onQueryChanged(query: String)

        fun onFilterClick()

        fun onFocusChanged(focused: Boolean)
    }
}
