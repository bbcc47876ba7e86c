/*
 * Clickable row with an icon and one description label. bindClickListener installs the handler,
 * then bind applies the type's properties from createRowProperties. Views are cached by id in
 * cachedViews.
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

abstract class InfoRowView<T: Enum<T>>(context: Context, attributes: AttributeSet?) :
    AbstractRowView<T, InfoRowView.InfoRowProperties>(context, attributes, R.layout.layout_info_row_view){

    /**
     * titleRes is passed to the base as descriptionRes and is the text shown in
     * infoDescriptionLabel.
     */
    class InfoRowProperties(
        @StringRes val titleRes: Int,
        @DrawableRes val iconRes: Int
    ) : RowProperties(iconRes = iconRes, descriptionRes = titleRes)

    /**
     * A second call replaces the earlier click listener and applies the properties again for the
     * new type.
     */
    fun bindClickListener(type: T, clickListener: () -> Unit): InfoRowView<T> {
        setOnClickListener { clickListener() }
        bind(type, this)
        return this
    }

    override fun setRowStyle(rowView: View) {
        rowView.findViewById<TextView>(R.id.infoDescriptionLabel).setTextStyle(
            resourceProvider.getStyleResource(StyleType.INFO_ROW_VIEW_TITLE_LABEL)
        )
    }

    override fun setRowProperties(rowProperties: InfoRowProperties) {
        findCachedView<ImageView>(R.id.iconImageView).setImageResource(rowProperties.iconRes)
        findCachedView<TextView>(R.id.infoDescriptionLabel).text =
            context.resources.getString(rowProperties.titleRes)
    }

    private var cachedViews: HashMap<Int, View?>? = null

    /**
     * Creates the map on first use. A null lookup is retried on every call, and the unchecked cast
     * requires V to match the view.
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
