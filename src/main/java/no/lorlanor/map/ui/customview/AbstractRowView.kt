/*
 * Base for enum-keyed row views. Construction inflates layoutRes, passes it to setRowStyle and
 * adds it as the only child. Subclass bind helpers call bind, which turns an enum value into
 * properties through createRowProperties, applies them with setRowProperties and sets a weighted
 * full-size layout.
 */
package no.lorlanor.map.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import app.style.ThemeResources as ColorSchemeProvider

abstract class AbstractRowView<T : Enum<T>, R: AbstractRowView.RowProperties>(
    context: Context,
    attrs: AttributeSet?,
    @LayoutRes val layoutRes: Int,
) : LinearLayout(context, attrs) {

    abstract class RowProperties(
        @DrawableRes iconRes: Int? = null,
        @StringRes titleRes: Int? = null,
        @StringRes descriptionRes: Int? = null,
        isPaddedDescription: Boolean = true,
    )

    // Must be set before the row is inflated, since setRowStyle uses it
    val resourceProvider: ColorSchemeProvider = ColorSchemeProvider.access.getThemeResources()

    /**
     * Runs before rowLayoutParams and any subclass fields are initialised, so setRowStyle can rely
     * only on the view it is given.
     */
    init {
        val inflate: View = LayoutInflater.from(context).inflate(layoutRes, this, false)
        setRowStyle(inflate)
        addView(inflate)
    }

    private val rowLayoutParams = LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT,
        1f
    )

    abstract fun setRowProperties(rowProperties: R)

    abstract fun setRowStyle(rowView: View)

    abstract fun createRowProperties(rowType: T): R

    /**
     * Returns rowView unchanged so that callers can chain.
     */
    protected fun <RowView: AbstractRowView<T,R>> bind(type: T, rowView: RowView): RowView {
        setRowProperties(createRowProperties(type))
        layoutParams = rowLayoutParams
        return rowView
    }
}
