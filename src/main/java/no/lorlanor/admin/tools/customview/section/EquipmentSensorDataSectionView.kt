/*
 * A card that inflates the sensor data layout when it is built, sets the details background and
 * caches views it looks up by id.
 */
package no.lorlanor.admin.tools.customview.section

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import app.ui.ext.getDrawable
import no.lorlanor.admin.R

class EquipmentSensorDataSectionView(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs) {

    private var viewCache: HashMap<Int, View?>? = null

    init {
        inflateSensorData()
        background = getDrawable(R.drawable.background_details_content)
    }

    private fun inflateSensorData() {
        removeAllViews()
        addView(inflate(context, R.layout.layout_equipment_sensor_data, null))
    }

    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A missing view is stored as null, and a null entry reads as a miss, so findViewById runs
        // again on every later call for that id.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
