/*
 * Row with an icon, a title and a value label that shows one detail. bindValue fills in the value,
 * then bind asks the subclass's createRowProperties for the type's title and icon. Views are
 * looked up once and kept in cachedViews.
 */
package no.lorlanor.map.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import no.lorlanor.admin.R
import app.ui.ext.setTextStyle
import app.style.ThemeResources.StyleType
import java.util.HashMap

abstract class DetailsRowView<T: Enum<T>>(context: Context, attributes: AttributeSet?) :
    AbstractRowView<T, DetailsRowView.DetailsRowProperties>(context, attributes, R.layout.layout_details_row_view){

    class DetailsRowProperties(
        @StringRes val titleRes: Int,
        @DrawableRes val iconRes: Int
    ) : RowProperties(iconRes = iconRes, titleRes = titleRes)

    fun bindValue(type: T, descriptionContent: String): DetailsRowView<T> {
        /**
         * An empty value shows as "-". For example, "" becomes "-", while " " stays as it is.
         */
        findCachedView<TextView>(R.id.valueLabel).text = descriptionContent.ifEmpty { "-" }
        bind(type, this)
        return this
    }

    /**
     * Called from the base constructor with the newly inflated row, before it is a child and
     * before cachedViews is set, so it searches rowView directly.
     */
    override fun setRowStyle(rowView: View) {
        rowView.findViewById<TextView>(R.id.titleLabel).setTextStyle(
            resourceProvider.getStyleResource(StyleType.DETAILS_ROW_VIEW_TITLE_LABEL)
        )
        rowView.findViewById<TextView>(R.id.valueLabel).setTextStyle(
            resourceProvider.getStyleResource(StyleType.DETAILS_ROW_VIEW_VALUE_LABEL)
        )
    }

    override fun setRowProperties(rowProperties: DetailsRowProperties) {
        findCachedView<TextView>(R.id.titleLabel).text =
            context.resources.getString(rowProperties.titleRes)
        findCachedView<ImageView>(R.id.iconImageView).setImageResource(rowProperties.iconRes)
    }

    private var cachedViews: HashMap<Int, View?>? = null

    /**
     * The cast is unchecked, so V must match the real view type. A lookup that returns null is not
     * remembered and is repeated on the next call.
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
