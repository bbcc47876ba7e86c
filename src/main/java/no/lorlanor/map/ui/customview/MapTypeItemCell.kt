/*
 * Cell that inflates item_map_type during construction and fills its image and title from the XML
 * attributes mapTypeIcon and mapType. The attribute set passed to the constructor is kept as a
 * property so the init step can read it.
 */
package no.lorlanor.map.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import no.lorlanor.admin.R
import java.util.HashMap

class MapTypeItemCell(
    context: Context,
    private val attributes: AttributeSet?
) : ConstraintLayout(context, attributes) {

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        addView(LayoutInflater.from(context).inflate(R.layout.item_map_type, this, false))
        bindAttributes()
    }

    private fun bindAttributes() {
        // Missing attributes give a null drawable or string, which clears the image or the title.
        val ta = context.obtainStyledAttributes(attributes, R.styleable.MapTypeItemCell, 0, 0)

        val icon = ta.getDrawable(R.styleable.MapTypeItemCell_mapTypeIcon)
        findCachedView<ImageView>(R.id.imgViewMapType).setImageDrawable(icon)

        val mapType = ta.getString(R.styleable.MapTypeItemCell_mapType)
        findCachedView<TextView>(R.id.mapTypeTitleLabelCell).text = mapType

        // The TypedArray must be recycled once reading is done, and no values are read from it
        // afterwards.
        ta.recycle()
    }

    private var cachedViews: HashMap<Int, View?>? = null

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
