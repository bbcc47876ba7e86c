/*
 * Row with an optional icon, a title, an optional description and a switch. bindSwitch sets the
 * initial state, routes state changes to the caller and makes a tap anywhere on the row toggle the
 * switch, then bind applies the type's properties. listenerEnabled lets uncheckSwitch change the
 * switch without notifying the caller. Views are cached by id.
 */
package no.lorlanor.map.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import no.lorlanor.admin.R
import app.ui.ext.visibility as applyVisibility
import app.ui.ext.getDrawable
import app.ui.ext.setMargin
import app.ui.ext.setTextStyle
import app.style.ThemeResources as ColorSchemeProvider
import app.style.ThemeResources.DrawableType
import app.style.ThemeResources.StyleType
import java.util.HashMap

abstract class SwitchRowView<T: Enum<T>>(context: Context, attributes: AttributeSet?) :
    AbstractRowView<T, SwitchRowView.SwitchRowProperties>(context, attributes, R.layout.layout_switch_row_view){

    /**
     * Arguments go to the base positionally, so their order must follow the RowProperties
     * constructor.
     */
    class SwitchRowProperties(
        @DrawableRes val iconRes: Int? = null,
        @StringRes val titleRes: Int,
        @StringRes val descriptionRes: Int? = null,
        val isPaddedDescription: Boolean = true, 
    ) : RowProperties(
        iconRes,
        titleRes,
        descriptionRes,
        isPaddedDescription
    )


    // Suppresses the switch callback while the switch is changed programmatically
    private var listenerEnabled: Boolean = true

    fun bindSwitch(type: T, switchState: Boolean, switchClickListener: (isChecked: Boolean) -> Unit): SwitchRowView<T> {
        // The state is set before this call's listener is attached, so the initial value does not
        // reach switchClickListener.
        findCachedView<Switch>(R.id.rowSwitch).isChecked = switchState
        findCachedView<Switch>(R.id.rowSwitch).setOnCheckedChangeListener { _, isChecked ->
            if (listenerEnabled) {
                switchClickListener(isChecked)
            }
        }
        // A row tap toggles the switch and fires the checked-change listener, so the caller hears
        // about row taps and direct switch taps alike.
        setOnClickListener {
            findCachedView<Switch>(R.id.rowSwitch).isChecked =
                !findCachedView<Switch>(R.id.rowSwitch).isChecked
        }
        bind(type, this)
        return this
    }

    /**
     * If the switch is already off, no change event fires and the flag is simply restored.
     */
    fun uncheckSwitch() {
        listenerEnabled = false
        findCachedView<Switch>(R.id.rowSwitch).isChecked = false
        listenerEnabled = true
    }

    /**
     * Runs from the base constructor on the new row, so it uses rowView rather than the cache. The
     * track drawable comes from the current theme resources.
     */
    override fun setRowStyle(rowView: View) {
        rowView.findViewById<TextView>(R.id.titleLabel).setTextStyle(
            resourceProvider.getStyleResource(StyleType.SWITCH_ROW_VIEW_TITLE_LABEL)
        )
        rowView.findViewById<TextView>(R.id.descriptionLabel).setTextStyle(
            resourceProvider.getStyleResource(StyleType.SWITCH_ROW_VIEW_VALUE_LABEL)
        )
        rowView.findViewById<Switch>(R.id.rowSwitch).trackDrawable = rowView.getDrawable(
            ColorSchemeProvider.access.getThemeResources().getDrawableResource(DrawableType.SWITCH_TRACK)
        )
    }

    override fun setRowProperties(rowProperties: SwitchRowProperties) {
        // A null icon or description hides that view, and nothing here makes a hidden view visible
        // again.
        if (rowProperties.iconRes != null) {
            findCachedView<ImageView>(R.id.iconImageView).setImageResource(rowProperties.iconRes)
        } else {
            findCachedView<ImageView>(R.id.iconImageView).applyVisibility(false)
        }
        findCachedView<TextView>(R.id.titleLabel).text =
            resources.getString(rowProperties.titleRes)
        if (rowProperties.descriptionRes != null) {
            findCachedView<TextView>(R.id.descriptionLabel).text =
                resources.getString(rowProperties.descriptionRes)
        } else {
            findCachedView<TextView>(R.id.descriptionLabel).applyVisibility(false)
        }
        // Only unpadded descriptions get description_container_margin, passed as all three margin
        // arguments of setMargin.
        if (!rowProperties.isPaddedDescription){
            findCachedView<LinearLayout>(R.id.descriptionLabelContainer).setMargin(
                R.dimen.description_container_margin,
                R.dimen.description_container_margin,
                R.dimen.description_container_margin
            )
        }
    }

    private var cachedViews: HashMap<Int, View?>? = null

    /**
     * Caches each found view by id. A null result is looked up again next time, and V must match
     * the real type because the cast is unchecked.
     */
    fun <V : View> findCachedView(id: Int): V {
        if (cachedViews == null) {
            cachedViews = HashMap<Int, View?>()
        }
        var view = cachedViews!![id]
        if (view == null) {
            view = findViewById(id)
            cachedViews!![id] = view
        }
        return view as V
    }
}
