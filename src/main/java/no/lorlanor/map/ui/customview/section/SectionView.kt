/*
 * Builds a bordered, rounded container for row views. The constructor sets padding and installs
 * the section background drawable, then restyles that drawable from XML attributes, using resource
 * defaults where an attribute is missing. Rows are appended in call order through the typed add
 * methods. The clear methods let callers drop the background or padding afterwards.
 */
package no.lorlanor.map.ui.customview.section

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import no.lorlanor.admin.R
import app.ui.ext.getColor
import app.ui.ext.getDrawable
import no.lorlanor.map.ui.customview.DetailsRowView
import no.lorlanor.map.ui.customview.InfoRowView
import no.lorlanor.map.ui.customview.SwitchRowView

class SectionView : LinearLayout {

    /**
     * Kept from the constructor so applyStyle can read the SectionView styleable attributes once
     * the background is in place.
     */
    private val attributes: AttributeSet?

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.attributes = attrs
        applyPadding()
        removeAllViews()
        // This must come before applyStyle, which casts the background to GradientDrawable and
        // restyles it.
        background = getDrawable(R.drawable.bg_section)
        applyStyle()
    }

    private fun applyPadding() {
        val paddingHorizontal = resources.getDimensionPixelOffset(R.dimen.spacing_medium)
        val paddingRightPx = resources.getDimensionPixelOffset(R.dimen.spacing_medium)

        // Left and right both use spacing_medium, and top and bottom use spacing_small.
        setPadding(
            paddingHorizontal,
            resources.getDimensionPixelOffset(R.dimen.spacing_small),
            paddingRightPx,
            resources.getDimensionPixelOffset(R.dimen.spacing_small)
        )
    }

    private fun applyStyle() {
        // Each value falls back to a resource default when its attribute is absent; for example, a
        // missing cornerRadius reuses spacing_medium.
        val typedArray = context.obtainStyledAttributes(attributes, R.styleable.SectionView, 0, 0)
        val colorSurface = typedArray.getColor(
            R.styleable.SectionView_backgroundColor,
            getColor(R.color.section_background)
        )
        val strokeColor = typedArray.getColor(
            R.styleable.SectionView_strokeColor,
            getColor(R.color.section_stroke)
        )
        val strokeWidthPx = typedArray.getDimensionPixelOffset(
            R.styleable.SectionView_strokeWidth,
            resources.getDimensionPixelOffset(R.dimen.stroke_width)
        )
        val cornerRadiusPx = typedArray.getDimensionPixelOffset(
            R.styleable.SectionView_cornerRadius,
            resources.getDimensionPixelOffset(R.dimen.spacing_medium)
        )

        val drawable = background as GradientDrawable
        with(drawable) {
            // mutate() gives this view its own drawable state, so the colour, stroke and radius
            // changes do not spread to other users of bg_section.
            mutate()
            setColor(colorSurface)
            setStroke(strokeWidthPx, strokeColor)
            cornerRadius = cornerRadiusPx.toFloat()
        }

        // The array is recycled only after every value has been read from it.
        typedArray.recycle()
    }

    fun <T : Enum<T>> addDetailsRow(detailsRow: DetailsRowView<T>) {
        addView(detailsRow)
    }

    fun <T : Enum<T>> addInfoRow(infoRow: InfoRowView<T>) {
        addView(infoRow)
    }

    fun <T : Enum<T>> addSwitchRow(switchRow: SwitchRowView<T>) {
        addView(switchRow)
    }

    fun clearBackground() {
        background = null
    }

    fun clearPadding() {
        setPadding(0, 0, 0, 0)
    }
}
