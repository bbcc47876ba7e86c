/*
 * Displays a selected Vehicle in a bottom sheet whose name, description, address, history and
 * live-state views this class fills, while subclass hooks fill the section layouts. setViewStyle
 * inflates each section from its ViewStub into the lateinit fields, so updateContent, which
 * refreshes the views and then calls the subclass bind hooks in a fixed order, only works after
 * it. The constructor styles the sheet from the BottomSheet styleable and fails when
 * equipmentIllustration is absent. The description starts at two lines, a Show More click opens it
 * to its full line count plus one, and onCollapsed resets that level.
 */
package app.map.layers

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.asset.FleetItem
import app.asset.Vehicle
import equipment.status.EquipmentLiveState
import app.res.BackgroundRes
import app.res.ColorRes
import app.res.Defaults
import app.res.Dimens
import app.res.Ids
import app.res.LayoutRes
import app.res.Styleable
import app.style.ThemeResources
import app.ui.ext.isValidForAddressRequest
import app.ui.ext.visibility
import app.ui.ext.getColor
import app.ui.ext.getDrawable
import app.ui.ext.getTextLines
import app.ui.ext.orDefaultIfEmpty
import app.ui.ext.setDrawableWithColor
import app.ui.ext.setTextStyle
import no.lorlanor.map.ui.customview.AddressSectionView
import no.lorlanor.map.ui.customview.ClickableLinearLayout as BaseEquipmentLiveStateSectionView
import no.lorlanor.map.ui.customview.ClickableCardView as BaseHistorySectionView
import no.lorlanor.map.ui.customview.section.SectionView

/**
 * Equipment bottom sheet container (type of [DetailsSheetView]).
 *
 * Subclasses provide the layouts of the details, live state, sensor data and optional history
 * sections and populate them in the bind methods.
 */
abstract class EquipmentDetailsBottomSheet2(context: Context, private val attributeSet: AttributeSet?) : DetailsSheetView<Vehicle>(context, attributeSet, LayoutRes.equipmentDetailsBottomSheet) {

    /**
     * All four are assigned only in setViewStyle; the history field stays unassigned when
     * getHistorySectionLayoutResource returns null, which is why its isInitialized check appears
     * before use.
     */
    private lateinit var detailsSectionView: SectionView
    private lateinit var historySectionView: BaseHistorySectionView
    private lateinit var equipmentLiveStateSectionView: BaseEquipmentLiveStateSectionView
    private lateinit var equipmentSensorDataSectionView: CardView

    /**
     * collapseLevel is by default set to two lines of the description,
     * and can be controlled further by 'Show More section'
     */
    private var collapseLevel = 2

    /**
     * Both calls use findViewById, which works here because the superclass constructor, run before
     * this block, receives the sheet layout; the click listener set up here lives for the whole
     * view.
     */
    init {
        setupShowMoreClick()
        applyStyleAttributes()
    }

    /**
     * Decides whether Show More should appear, reading the maxLines that setDescription just set.
     * With a two-line clamp and a five-line description the truncation test is true and the
     * section is shown; after a click has raised collapseLevel the else branch keeps maxLines at
     * collapseLevel + 1.
     */
    private fun updateShowMoreSection() {
        findViewById<View>(Ids.showMoreSection).visibility(null)
        // The first branch runs only when the section reads INVISIBLE after the reset above and
        // the description is still at its default level.
        if (findViewById<LinearLayout>(Ids.showMoreSection).visibility == View.INVISIBLE && collapseLevel <= 2) {
            val isVisible = if (findViewById<TextView>(Ids.descriptionLabel).isDescriptionTruncated()) true else null
            findViewById<View>(Ids.showMoreSection).visibility(isVisible)
        } else {
            findViewById<TextView>(Ids.descriptionLabel).maxLines = collapseLevel + 1
            if (collapseLevel <= 2)
                // Reached at the default level when the section did not read INVISIBLE, so the
                // reset is repeated rather than the truncation check.
                findViewById<View>(Ids.showMoreSection).visibility(null)
        }
    }

    private fun updateAddressSection() {
        findViewById<AddressSectionView>(Ids.addressSection).bind(callback, selectedAsset)
    }

    /**
     * A null or empty live state hides the section; a non-empty one shows it and rebinds the click
     * so it carries the current state and asset.
     */
    private fun updateEquipmentLiveState() {
        equipmentLiveState?.let {
            equipmentLiveStateSectionView.visibility(it.isEmpty().not())
            if (it.isEmpty().not()) {
                bindLiveStateCallback(equipmentLiveStateSectionView, it, selectedAsset)
            }
        } ?: equipmentLiveStateSectionView.visibility(false)
    }

    /**
     * Without a history layout nothing was inflated, so returning early avoids touching the
     * unassigned field.
     */
    private fun updateHistorySection() {
        if (!::historySectionView.isInitialized) return
        // Mini assets hide history; every other asset shows it and gets a click bound to the
        // current selectedAsset.
        selectedAsset.isMini.takeIf { it }?.let {
            historySectionView.visibility = View.GONE
        } ?: historySectionView.run {
            visibility = View.VISIBLE
            bindHistoryCallback(this, selectedAsset)
        }
    }

    /**
     * Expanding stores the description's line count as the new level, for example 5, so maxLines
     * becomes 6 and the label is hidden until updateShowMoreSection or onCollapsed changes things
     * again.
     */
    private fun setupShowMoreClick() {
        findViewById<LinearLayout>(Ids.showMoreSection).setOnClickListener {
            collapseLevel = findViewById<TextView>(Ids.descriptionLabel).getTextLines()
            findViewById<TextView>(Ids.descriptionLabel).maxLines = collapseLevel + 1
            findViewById<LinearLayout>(Ids.showMoreSection).visibility = View.INVISIBLE
        }
    }

    /**
     * True when getTextLines reports more lines than the label currently allows, such as 4 lines
     * against maxLines 2.
     */
    private fun TextView.isDescriptionTruncated() = getTextLines() > maxLines

    /**
     * A null argument leaves the label untouched. Each call clamps the label back to two lines
     * before setting new text, so updateShowMoreSection always measures against the default level
     * first.
     */
    private fun setDescription(selectedLocation: Vehicle?) {
        selectedLocation?.let {
            findViewById<TextView>(Ids.descriptionLabel)
                .apply {
                    maxLines = 2
                    text = StringBuilder()
                        .apply {
                            // Non-mini assets show the note followed by the device name, or an
                            // ellipsis when there is no device name; mini assets show only their
                            // own note or the ellipsis.
                            if (!selectedLocation.isMini) selectedAsset.note?.let { note -> append(note) }
                            append(
                                if (selectedLocation.isMini)
                                    selectedLocation.note ?: '\u2026'.toString()
                                else selectedLocation.device?.name ?: '\u2026'.toString()
                            )
                        }
                }
        }
    }

    /**
     * Each optional attribute falls back to a resource default, but the illustration has no
     * fallback. The TypedArray is recycled at the end, so every read must happen before that.
     */
    private fun applyStyleAttributes() {
        val typedArray = context.obtainStyledAttributes(attributeSet, Styleable.BottomSheet, 0, 0)

        val backgroundColor = typedArray
            .getColor(Styleable.backgroundColor, getColor(ColorRes.sheetBackground))

        val cornerRadius = typedArray
            .getDimensionPixelOffset(
                Styleable.cornerRadius,
                resources.getDimensionPixelOffset(Dimens.sheetCornerRadius)
            )
            .toFloat()

        val nameStyleId = typedArray.getResourceId(Styleable.nameStyle, Defaults.noResource)
        val descriptionStyle = typedArray.getResourceId(Styleable.descriptionStyle, Defaults.noResource)
        val showMoreStyle = typedArray.getResourceId(Styleable.showMoreStyle, Defaults.noResource)
        val iconStyle = typedArray.getResourceId(Styleable.iconStyle, Defaults.noResource)


        // Missing equipmentIllustration throws here, so any layout using this sheet must set that
        // attribute.
        if (typedArray.hasValue(Styleable.equipmentIllustration).not())
            throw RuntimeException(javaClass.toString() + " Missing required equipmentIllustration attribute")

        val illustration = typedArray.getResourceId(Styleable.equipmentIllustration, 0)

        findViewById<TextView>(Ids.nameLabel)
            .setTextStyle(nameStyleId)

        findViewById<TextView>(Ids.descriptionLabel)
            .setTextStyle(descriptionStyle)

        findViewById<TextView>(Ids.showMoreSectionLabel)
            .setTextStyle(showMoreStyle)

        findViewById<ImageView>(Ids.equipmentIllustration).setImageDrawable(getDrawable(illustration))

        (findViewById<ViewGroup>(Ids.equipmentDetailsBottomSheetRoot).background as GradientDrawable)
                .apply {
                    // mutate gives this view its own drawable state, so the colour and radii below
                    // do not spread to other views sharing the same background resource.
                    mutate()
                    setColor(backgroundColor)
                    // GradientDrawable takes x/y radius pairs in the order top-left, top-right,
                    // bottom-right, bottom-left; a radius of 16 yields [16,16,16,16,0,0,0,0],
                    // rounding only the top corners.
                    cornerRadii = FloatArray(8) { if (it < 4) cornerRadius else 0f }
                }

        typedArray.recycle()
    }

    private fun bindLiveStateCallback(
        equipmentLiveStateSectionView: BaseEquipmentLiveStateSectionView,
        equipmentLiveState: EquipmentLiveState,
        selectedUnit: Vehicle,
    ) {
        // Clicks are forwarded only when the live state has more than one state; otherwise the
        // click does nothing.
        equipmentLiveStateSectionView.setOnClickCallback {
            if (equipmentLiveState.hasMultipleStates()) {
                callback.onEquipmentLiveStateClicked(
                    selectedAsset = selectedUnit,
                    equipmentLiveState = equipmentLiveState
                )
            }
        }
    }

    private fun bindHistoryCallback(view: BaseHistorySectionView, selectedAsset: FleetItem) {
        view.setOnClickCallback {
            callback.onHistorySectionClicked(
                asset = selectedAsset
            )
        }
    }

    override fun bind(
        asset: FleetItem,
        equipmentLiveState: EquipmentLiveState?,
        isLive: Boolean
    ) {
        // The superclass bind runs first so the sheet's selected state is in place before the
        // steps below.
        super.bind(asset, equipmentLiveState, isLive)

        // Without a history section the bottom sheet is expanded right away
        if (!::historySectionView.isInitialized) {
            // Posted to the view's handler so the expansion runs after bind returns instead of
            // during it.
            handler.post { this.setState(BottomSheetBehavior.STATE_EXPANDED) }
        }

        // Only assets passing isValidForAddressRequest trigger an address lookup through the
        // callback.
        if (isValidForAddressRequest(asset)) {
            callback.requestAddress(asset = asset)
        }
    }

    override fun createDetailsBehavior(): BottomSheetBehavior<ConstraintLayout> {
        return BottomSheetBehavior.from(findViewById<ConstraintLayout>(Ids.equipmentDetailsBottomSheetRoot))
    }

    /**
     * Details go first, then each section. Every field here except history must already be
     * inflated by setViewStyle, or the lateinit access throws.
     */
    override fun updateContent() {
        updateDetails()
        bindDetailsSection(detailsSectionView)
        updateAddressSection()
        updateHistorySection()
        updateEquipmentLiveState()
        bindLiveStateSection(equipmentLiveStateSectionView)
        bindSensorDataSection(equipmentSensorDataSectionView)
    }

    /**
     * Returning to level 2 means the next updateDetails shows the two-line description and
     * re-evaluates Show More.
     */
    override fun onCollapsed() {
        collapseLevel = 2
    }

    /**
     * Updates only the details (not sections) for a selected unit.
     * @see [updateContent]
     */
    protected open fun updateDetails() {
        // The name falls back in turn to the unit id and then to an ellipsis character.
        findViewById<TextView>(Ids.nameLabel).text = selectedAsset.ownerName
            .orDefaultIfEmpty(selectedAsset.unit.id)
            .orDefaultIfEmpty('\u2026'.toString())
        setDescription(selectedAsset)
        // Must follow setDescription because the Show More decision depends on the maxLines and
        // text set there.
        updateShowMoreSection()
    }

    override fun setViewStyle(view: View) {
        val themeResources = ThemeResources.access.getThemeResources()

        // A null layout from getHistorySectionLayoutResource leaves the history stub uninflated
        // and the field unassigned.
        getHistorySectionLayoutResource()?.let {
            view.findViewById<ViewStub>(Ids.historySectionStub).apply {
                layoutResource = it
                historySectionView = inflate() as BaseHistorySectionView
            }
        }

        view.findViewById<ViewStub>(Ids.detailsSectionStub).apply {
            // A details layout whose root is not a SectionView fails here with a RuntimeException
            // naming the provider method instead of a bare cast error.
            try {
                layoutResource = getDetailsSectionLayoutResource()
                detailsSectionView = inflate() as SectionView
            } catch (e: ClassCastException) {
                throw RuntimeException("Layout provided by getDetailsSectionLayoutResource() is not SectionView")
            }
        }

        // These two casts have no guard, so a wrong root type surfaces as a ClassCastException.
        getEquipmentLiveStateSectionLayoutResource().let {
            view.findViewById<ViewStub>(Ids.equipmentLiveStateStub).apply {
                layoutResource = it
                equipmentLiveStateSectionView = inflate() as BaseEquipmentLiveStateSectionView
            }
        }

        getEquipmentSensorDataLayoutResource().let {
            view.findViewById<ViewStub>(Ids.equipmentSensorDataStub).apply {
                layoutResource = it
                equipmentSensorDataSectionView = inflate() as CardView
            }
        }

        // The Show More label and chevron both use the theme's accent colour.
        view.findViewById<TextView>(Ids.showMoreSectionLabel)
            .setTextColor(view.getColor(themeResources.getColor(ThemeResources.ColorType.ACCENT)))

        view.findViewById<ImageView>(Ids.showMoreSectionImage)
            .setDrawableWithColor(BackgroundRes.chevron,themeResources.getColor(ThemeResources.ColorType.ACCENT))
    }

    /**
     * Subclasses return layout ids for the stubs and fill the inflated sections in the bind hooks
     * that updateContent calls.
     */
    abstract fun getDetailsSectionLayoutResource(): Int

    abstract fun getEquipmentLiveStateSectionLayoutResource(): Int

    abstract fun getEquipmentSensorDataLayoutResource(): Int

    /**
     * Return the layout resource ID if a History section is to be displayed.
     */
    open fun getHistorySectionLayoutResource(): Int? = null

    abstract fun bindDetailsSection(sectionView: SectionView)

    abstract fun bindLiveStateSection(equipmentLiveStateSectionView: BaseEquipmentLiveStateSectionView)

    abstract fun bindSensorDataSection(equipmentSensorDataSectionView: CardView)
}
