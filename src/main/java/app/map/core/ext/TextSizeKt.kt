package app.map.core.ext

import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.DimenRes

/**
 * Sets the text size from a dimension resource, in pixels.
 */
fun TextView.setTextSize(@DimenRes size: Int) {
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(size))
}
