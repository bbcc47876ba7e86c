/*
 * Shows one of four states for an asset search panel: an empty prompt, the recent-search list,
 * matching assets, or a no-results message. filterByQuery drives the switch. It searches both the
 * filtered assetsList and the unfiltered wholeAssetsList, shows a label counting matches hidden by
 * filters, picks the state and feeds the results adapter. Assigning assetsList reruns the current
 * query, while recentSearches redraws only when no query is active. Taps, scrolls and selections
 * are forwarded to a Callback, which is lateinit and must be supplied through setCallback before
 * any user interaction.
 */
package no.lorlanor.map.ui.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import no.lorlanor.admin.R
import app.asset.FleetItem
import app.search.item.SearchItem
import app.search.item.SearchQuery
import app.cluster.AssetSearch
import app.ui.ext.visibility as applyVisibility
import app.ui.ext.createAlphaAnimator
import app.ui.ext.getColor
import no.lorlanor.admin.extensions.isVisible
import no.lorlanor.minirelay.location.perform as performForEach
import app.ui.ext.setDrawableWithColor
import app.map.core.ext.setTextSize
import app.ui.ext.setTextStyle
import app.style.ThemeResources
import kotlin.properties.Delegates
import no.lorlanor.map.ui.search.suggestions.AssetAdapter
import no.lorlanor.map.ui.search.suggestions.SearchResultsAdapter

class SearchListView : ConstraintLayout {

    private val attributes: AttributeSet?
    private lateinit var callback: Callback

    /**
     * A tapped id is resolved against assetsList, the filtered list, not wholeAssetsList; an id
     * with no match is ignored and no callback fires.
     */
    private val assetsAdapter = AssetAdapter { assetId ->
        val asset = assetsList.find { it.itemId == assetId }
        asset?.let { callback.onAssetSelected(it) }
    }

    private val recentAdapter = SearchResultsAdapter()
    private val assetFilter = AssetSearch()

    /**
     * Updated at the start of filterByQuery; an empty value means the view shows recent searches
     * or the empty prompt.
     */
    var currentQuery: String = ""

    /**
     * Searched only to count matches, so its items are never listed; the difference from
     * assetsList feeds the hidden-matches label.
     */
    var wholeAssetsList: List<FleetItem> = emptyList()

    /**
     * Each assignment re-filters with the current query, so new data replaces the visible results
     * at once.
     */
    var assetsList: List<FleetItem> by Delegates.observable(emptyList()) { _, _, _ ->
        filterByQuery(currentQuery)
    }

    /**
     * While a query is active the new list is only stored; showRecentOrEmpty shows it later, once
     * the query is cleared.
     */
    var recentSearches: List<SearchQuery> by Delegates.observable(emptyList()) { _, _, newValue ->
        if (currentQuery.isEmpty()) {
            if (newValue.isEmpty()) showEmptyState() else showRecentSearches(newValue)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.attributes = attrs

        // Content must be inflated before setupViews and the state methods look up child views by
        // id.
        inflateContent()
        setupViews()

        showEmptyState()
        applyStyleAttributes()
    }

    private fun showRecentSearches(recentSearches: List<SearchQuery>) {
        val views = listOf(
            findViewById<ImageView>(R.id.emptySearchIcon),
            findViewById<TextView>(R.id.emptySearchLabel),
            findViewById<TextView>(R.id.emptySearchLabel),
            findViewById<RecyclerView>(R.id.recyclerSearchAssetsList)
        )
        // Hides the empty icon, the label and the asset results, so only the recent-searches
        // section stays visible.
        views.performForEach { applyVisibility(false) }
        findViewById<ConstraintLayout>(R.id.recentSearchesSection).applyVisibility(true)

        recentAdapter.submitList(recentSearches)
    }

    private fun showSearchResults() {
        val recycler = findViewById<RecyclerView>(R.id.recyclerSearchAssetsList)
        recycler.applyVisibility(true)

        listOf(
            findViewById<ImageView>(R.id.emptySearchIcon),
            findViewById<TextView>(R.id.emptySearchLabel),
            findViewById<ConstraintLayout>(R.id.recentSearchesSection)
        ).performForEach { applyVisibility(false) }
    }

    private fun inflateContent() {
        // Inflated with attachToRoot false and then added explicitly, so the layout root becomes a
        // child of this view.
        LayoutInflater.from(context).inflate(R.layout.view_search_list, this, false).also { addView(it) }
    }

    private fun setupViews() {
        findViewById<RecyclerView>(R.id.recyclerSearchAssetsList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = assetsAdapter
            addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
            // Every scroll state change is reported, including the start of a drag and the return
            // to idle.
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        callback.onListScrolled()
                    }
                }
            )
        }

        // Unlike the results list, the recent list gets no divider decoration.
        findViewById<RecyclerView>(R.id.recyclerRecentSearches).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = recentAdapter
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        callback.onListScrolled()
                    }
                }
            )
        }

        // Setting a null listener still marks this view clickable, so taps on empty areas are
        // consumed instead of reaching views underneath.
        setOnClickListener(null)

        // The clear-all text, the filter label text and the filter clear icon all take the theme's
        // accent colour.
        val colors = ThemeResources.access.getThemeResources()
        val accentColorType = ThemeResources.ColorType.ACCENT

        with(findViewById<TextView>(R.id.clearAllButton)) {
            setTextColor(this@SearchListView.getColor(colors.getColor(accentColorType)))
        }

        with(findViewById<TextView>(R.id.filterLabel)) {
            setTextColor(this@SearchListView.getColor(colors.getColor(accentColorType)))
        }

        with(findViewById<ImageView>(R.id.filterClear)) {
            setDrawableWithColor(R.drawable.ic_clear, colors.getColor(accentColorType))
        }

        findViewById<TextView>(R.id.clearAllButton).setOnClickListener {
            callback.onClearAllClicked()
        }

        findViewById<CardView>(R.id.filterLabelContainer).setOnClickListener {
            callback.onFilterLabelClicked()
        }
    }

    private fun applyStyleAttributes() {
        // Each of the four text appearances falls back to TextAppearance_Default when its
        // attribute is not set.
        val styledAttributes = context.obtainStyledAttributes(
            attributes,
            R.styleable.SearchListView,
            0,
            0
        )

        val filterStyle = styledAttributes.getResourceId(
            R.styleable.SearchListView_filterLabelStyle,
            R.style.TextAppearance_Default
        )
        val emptyLabelStyle = styledAttributes.getResourceId(
            R.styleable.SearchListView_emptySearchLabelStyle,
            R.style.TextAppearance_Default
        )
        val recentHeaderStyle = styledAttributes.getResourceId(
            R.styleable.SearchListView_recentSearchesLabelStyle,
            R.style.TextAppearance_Default
        )
        val clearButtonStyle = styledAttributes.getResourceId(
            R.styleable.SearchListView_clearAllButtonStyle,
            R.style.TextAppearance_Default
        )

        findViewById<TextView>(R.id.filterLabel).setTextStyle(filterStyle)

        findViewById<TextView>(R.id.emptySearchLabel).setTextStyle(emptyLabelStyle)

        findViewById<TextView>(R.id.recentSearchesLabel).setTextStyle(recentHeaderStyle)

        findViewById<TextView>(R.id.clearAllButton).setTextStyle(clearButtonStyle)

        styledAttributes.recycle()
    }

    private fun showEmptyState() {
        listOf(
            findViewById<ImageView>(R.id.emptySearchIcon),
            findViewById<RecyclerView>(R.id.recyclerSearchAssetsList),
            findViewById<ConstraintLayout>(R.id.recentSearchesSection)
        ).performForEach { applyVisibility(false) }

        val infoText = findViewById<TextView>(R.id.emptySearchLabel)
        infoText.applyVisibility(true)
        // The empty prompt uses large text; showNoResults switches the same label to medium text
        // and a different message.
        infoText.setTextSize(R.dimen.text_size_large)
        infoText.text = infoText.resources.getString(R.string.search_list_empty)
    }

    private fun showRecentOrEmpty() {
        // Reads the stored recentSearches, which may have been updated while a query was active.
        if (recentSearches.isEmpty()) showEmptyState() else showRecentSearches(recentSearches)
    }

    private fun showNoResults() {
        listOf(
            findViewById<RecyclerView>(R.id.recyclerSearchAssetsList),
            findViewById<ConstraintLayout>(R.id.recentSearchesSection)
        ).performForEach { applyVisibility(false) }

        // Unlike the empty prompt, the no-results state also shows the icon.
        listOf(
            findViewById<ImageView>(R.id.emptySearchIcon),
            findViewById<TextView>(R.id.emptySearchLabel)
        ).performForEach { applyVisibility(true) }

        val infoText = findViewById<TextView>(R.id.emptySearchLabel)
        infoText.setTextSize(R.dimen.text_size_medium)
        infoText.text = infoText.resources.getString(R.string.search_list_no_results)
    }

    fun animateHide() {
        // The visibility guard stops repeated calls from restarting the 250 ms fade; the block
        // handed to the animator is what hides the view.
        if (isVisible()) {
            createAlphaAnimator(from = 1.0f, to = 0.0f) {
                applyVisibility(false)
            }.apply {
                duration = 250L
                start()
            }
        }
    }

    fun animateShow() {
        if (!isVisible()) {
            // The view is made visible first so the fade from transparent to opaque can be seen.
            applyVisibility(true)
            createAlphaAnimator(from = 0.0f, to = 1.0f).apply {
                duration = 250L
                start()
            }
        }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
        // The recent-searches adapter gets the same callback instance as this view.
        recentAdapter.callback = callback
    }

    fun filterByQuery(query: String) {
        currentQuery = query

        // An empty query yields no suggestions and a total of zero, which hides the filter label
        // and falls through to the recent or empty state.
        val suggestions = if (query.isEmpty()) {
            emptyList<SearchItem>()
        } else {
            assetsList.map { SearchItem(it, query) }
                .run { assetFilter.search(this, query) }
        }

        val allMatches = if (query.isEmpty()) {
            0
        } else {
            // Runs the same search over the unfiltered list, only to count how many assets match.
            wholeAssetsList.map { SearchItem(it, query) }
                .run { assetFilter.search(this, query) }
                .size
        }

        // Matches in the whole list that the current filters hide
        if (allMatches > 0 && suggestions.size != allMatches) {
            // For example, 5 matches in wholeAssetsList but 3 in assetsList gives 2, which is
            // formatted into the clear-filters label.
            val notVisible = allMatches - suggestions.size
            with(findViewById<TextView>(R.id.filterLabel)) {
                text = resources.getString(R.string.search_list_clear_filters_button).format(notVisible)
            }

            findViewById<CardView>(R.id.filterLabelContainer).applyVisibility(true)
        } else {
            findViewById<CardView>(R.id.filterLabelContainer).applyVisibility(false)
        }

        when {
            // Order matters: an empty query is checked first because its suggestions are also
            // empty, so the no-results message appears only for a non-empty query.
            query.isEmpty() -> showRecentOrEmpty()
            suggestions.isEmpty() -> showNoResults()
            else -> showSearchResults()
        }

        assetsAdapter.currentQuery = query
        // For an empty query this submits an empty list, which clears any results shown before.
        assetsAdapter.submitList(suggestions)
    }

    /**
     * Implemented by the host. This view calls the clear-all, filter-label, asset-selected and
     * scroll methods itself and passes the same instance to the recent-searches adapter.
     */
    interface Callback {
        fun onClearAllClicked()
        fun onFilterLabelClicked()
        fun onAssetSelected(asset: FleetItem)
        fun onSearchSubmitted(query: String)
        fun onRecentSearchSelected(query: String)
        fun onListScrolled()
    }
}
