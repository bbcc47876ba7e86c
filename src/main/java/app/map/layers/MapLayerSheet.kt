/*
 * Shows a bottom sheet for choosing the map layer: default, satellite, or default with traffic. It
 * also holds a settings section that subclasses fill in. The init block inflates the layout,
 * attaches a BottomSheetBehavior, wires the three item cells and applies styled attributes. A tap
 * on a cell stores the choice in currentMapType and trafficEnabled, whose observer redraws the
 * checkmarks, and then reports the choice through Callback. When the sheet settles hidden or
 * collapsed, it reports onSheetHidden.
 */
package app.map.layers

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import no.lorlanor.admin.R
import app.ui.ext.visibility as applyVisibility
import app.ui.ext.getColor
import app.ui.ext.setTextStyle
import kotlin.properties.Delegates
import no.lorlanor.map.ui.customview.MapTypeItemCell
import no.lorlanor.map.ui.customview.section.SectionView

internal abstract class MapLayerSheet(
        context: Context,
        private val attributeSet: AttributeSet?
) : CoordinatorLayout(context, attributeSet) {

    /**
     * Every event goes through the nullable callback field, so events raised while it is still
     * null are dropped.
     */
    interface Callback {
        fun onMapTypeSelected(mapTypeId: Int, hasTraffic: Boolean)
        fun onLabelsVisibilityChanged(labelsVisible: Boolean)
        fun onSheetHidden()
        fun onAnalyticsEvent(action: String)
    }

    /**
     * Starts hidden, so the sheet is not shown when first laid out. The state callback later
     * records each expanded, hidden or collapsed state here.
     */
    private var initialState = BottomSheetBehavior.STATE_HIDDEN
    private lateinit var mapTypeBehavior: BottomSheetBehavior<ConstraintLayout>

    /**
     * Reads and writes go straight to the behavior, which exists only after setupBottomSheet has
     * run in init.
     */
    var state: Int
        get() = mapTypeBehavior.state
        set(value) {
            mapTypeBehavior.state = value
        }

    // 1 = default map, 2 = satellite map
    var currentMapType by Delegates.observable(1) { _, _, _ -> refreshCheckmarks() }

    /**
     * Only matters while the map type is 1, where it decides whether the traffic cell or the
     * default cell gets the checkmark.
     */
    var trafficEnabled: Boolean = false

    var labelsVisibilityState = true

    var callback: Callback? = null

    /**
     * Setting currentMapType first fires the observer, which redraws the checkmarks using whatever
     * trafficEnabled holds at that moment. That is why each click handler sets trafficEnabled
     * before calling here.
     */
    private fun applyMapType(mapType: Int, traffic: Boolean) {
        currentMapType = mapType
        trafficEnabled = traffic
        callback?.onMapTypeSelected(currentMapType, trafficEnabled)
    }

    abstract fun bindSettingsSection(settingsSection: SectionView)

    private fun refreshCheckmarks() {
        when (currentMapType) {
            1 -> highlightCurrentItem()
            2 -> setCheckmarks(
                    findViewById(R.id.mapTypeSatelliteItemCell),
                    findViewById(R.id.mapTypeDefaultItemCell),
                    findViewById(R.id.mapTypeTrafficItemCell)
            )
        }
    }

    private fun setupBottomSheet() {
        val mapTypeSheet = findViewById<ConstraintLayout>(R.id.bottomSheetMapTypeRoot)
        mapTypeBehavior = BottomSheetBehavior.from(mapTypeSheet)
        // Only expanded, hidden and collapsed are handled; dragging, settling and other states
        // change nothing. Both hidden and collapsed count as dismissed for onSheetHidden.
        mapTypeBehavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> initialState = newState
                    BottomSheetBehavior.STATE_HIDDEN,
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        initialState = newState
                        callback?.onSheetHidden()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // Applied after the callback is registered; with the starting value, this puts the sheet
        // in the hidden state.
        mapTypeBehavior.state = initialState
    }

    private fun setupClickListeners() {
        findViewById<MapTypeItemCell>(R.id.mapTypeDefaultItemCell).setOnClickListener {
            callback?.onAnalyticsEvent("selected_default_map_layer")
            trafficEnabled = false
            applyMapType(1, traffic = false)
        }

        findViewById<MapTypeItemCell>(R.id.mapTypeSatelliteItemCell).setOnClickListener {
            callback?.onAnalyticsEvent("selected_satellite_map_layer")
            trafficEnabled = false
            applyMapType(2, traffic = false)
        }

        findViewById<MapTypeItemCell>(R.id.mapTypeTrafficItemCell).setOnClickListener {
            callback?.onAnalyticsEvent("selected_traffic_map_layer")
            trafficEnabled = true
            // Traffic is map type 1 with the flag on, so the callback receives (1, true) and
            // highlightCurrentItem checks the traffic cell.
            applyMapType(1, traffic = true)
        }

        val mapTypeSheet = findViewById<ConstraintLayout>(R.id.bottomSheetMapTypeRoot)
        mapTypeSheet.setOnClickListener {
            state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    private fun applyStyleAttributes() {
        context.obtainStyledAttributes(attributeSet, R.styleable.MapLayerSheet, 0, 0).run {
            val backgroundColor =
                    getColor(R.styleable.MapLayerSheet_mapLayersBackground, this@MapLayerSheet.getColor(
                            R.color.sys_color_background)
                    )

            val cornerRadius = getDimensionPixelOffset(
                    R.styleable.MapLayerSheet_mapLayersCorners,
                    this@MapLayerSheet.resources.getDimensionPixelOffset(R.dimen.sys_dimen_decoration)
            ).toFloat()

            val headerTextAppearance = getResourceId(
                    R.styleable.MapLayerSheet_mapLayersHeaderTextAppearance,
                    R.style.DefaultTextAppearance
            )

            findViewById<TextView>(R.id.mapTypeTitleLabel).setTextStyle(headerTextAppearance)

            val background = findViewById<ConstraintLayout>(R.id.bottomSheetMapTypeRoot)
            (background.background as GradientDrawable).run {
                mutate()
                setColor(backgroundColor)

                // GradientDrawable takes x and y radii for top-left, top-right, bottom-right and
                // bottom-left in that order. Filling the first four values rounds only the top
                // corners.
                cornerRadii = FloatArray(8) {
                    if (it < 4) cornerRadius else 0F
                }
            }

            recycle()
        }
    }

    private fun highlightCurrentItem() {
        if (trafficEnabled) {
            setCheckmarks(
                    findViewById(R.id.mapTypeTrafficItemCell),
                    findViewById(R.id.mapTypeDefaultItemCell),
                    findViewById(R.id.mapTypeSatelliteItemCell)
            )
        } else {
            setCheckmarks(
                    findViewById(R.id.mapTypeDefaultItemCell),
                    findViewById(R.id.mapTypeSatelliteItemCell),
                    findViewById(R.id.mapTypeTrafficItemCell)
            )
        }
    }

    /**
     * Each cell passed in must contain a view with id checkmarkImageView. Only the first cell gets
     * true; every other cell gets null.
     */
    private fun setCheckmarks(selected: View, vararg rest: View) {
        selected.findViewById<ImageView>(R.id.checkmarkImageView).applyVisibility(true)
        rest.forEach { it.findViewById<ImageView>(R.id.checkmarkImageView).applyVisibility(null) }
    }

    /**
     * Both fields are stored before bindSettingsSection so the subclass sees the new callback and
     * labels flag.
     */
    fun bind(callback: Callback, labelsVisible: Boolean) {
        this.callback = callback
        this.labelsVisibilityState = labelsVisible
        bindSettingsSection(findViewById(R.id.mapSettingsSection))
    }

    private fun inflateLayout() = LayoutInflater.from(context).inflate(
            R.layout.sheet_map_layers,
            this, false
    ).also(::addView)

    /**
     * Declared after every property, so their initializers have already run. The last three calls
     * find views that inflateLayout created, and state works only once setupBottomSheet has
     * assigned the behavior.
     */
    init {
        inflateLayout()
        setupBottomSheet()
        setupClickListeners()
        applyStyleAttributes()
    }
}
