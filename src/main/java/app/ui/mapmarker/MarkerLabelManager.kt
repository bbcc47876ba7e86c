/*
 * Draws text labels beside fleet-item markers as child views of a map root view, placed at
 * projected screen points. Each item has one cached label view and its label data, keyed by item
 * id, and a view is rebuilt only when the label text changes. markerViewSet holds the views that
 * take part in overlap checks. placeMarkerView uses that set either to drop a new overlapping
 * label or to evict the labels it overlaps. Drawable sizes for the offsets are read once at
 * construction, and label height once from the first label shown.
 */
package app.ui.mapmarker

import android.graphics.Point
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import no.lorlanor.admin.R
import app.ui.ext.getColor
import app.ui.ext.getDrawable
import app.ui.ext.isTextCollidingWith
import app.ui.ext.setTextStyle
import app.label.MarkerLabelData
import app.label.MarkerLabelFactory
import app.asset.Vehicle as EquipmentAsset
import app.asset.FleetItem
import app.asset.VehicleAsset
import app.style.ThemeResources
import app.ui.span.EllipsizeSpan

class MarkerLabelManager(
    var mapRootView: ViewGroup
) {
    /**
     * Dimensions are nullable because a missing drawable gives null dimensions, which showMarker
     * treats as zero.
     */
    private class DrawableSize(val width: Int?, val height: Int?)

    /**
     * Zero means not yet measured. isOverlapping uses this value as the vertical distance from
     * base text to additional text.
     */
    private var labelHeight: Int = 0
    private val inflater: LayoutInflater = LayoutInflater.from(mapRootView.context)
    private val markerViews: MutableMap<String, View> = mutableMapOf()
    private val markerData: MutableMap<String, MarkerLabelData> = mutableMapOf()
    /**
     * Unlike markerViews, which keeps every created view, this set holds only views in collision
     * checks. removeAllMarkers and removeMarker take views out of it, while detachAllMarkers only
     * detaches them from the root.
     */
    private val markerViewSet: MutableSet<View> = mutableSetOf()

    /**
     * When false, showMarker returns at once, and labels already placed stay where they are.
     */
    var enabled: Boolean = true

    private lateinit var vehicleDrawableDimensions: DrawableSize
    private lateinit var equipmentDrawableDimensions: DrawableSize
    private lateinit var miniDrawableDimensions: DrawableSize

    init {
        loadDrawableSizes()
    }

    fun getMarkerViews(): Map<String, View> = markerViews

    /**
     * With resolveOverlaps set to true, the new label wins over any label it overlaps. With false,
     * existing labels stay and an overlapping new label is skipped.
     */
    fun showMarker(asset: FleetItem, finalProjectedPosition: Point, resolveOverlaps: Boolean = false) {
        if (!enabled) return
        val markerView = getMarkerView(asset)
        val size = getDrawableSize(asset)

        val drawTextWidth = size.width ?: 0
        val drawTextHeight = size.height ?: 0

        // Offset the label from the marker icon; vehicles and equipment use different ratios
        val isVehicle = asset is VehicleAsset
        val widthDivisor = if (isVehicle) 1 else 8
        val heightDivisor = if (isVehicle) 3.0f else 5.25f
        // Worked example for a 40×60 drawable. A vehicle label moves 40 px right and 20 px up. An
        // equipment label moves 5 px right and about 11.4 px up. The width division is on
        // integers, so an equipment width of 43 also gives 5.
        markerView.x = finalProjectedPosition.x.toFloat() + drawTextWidth / widthDivisor
        markerView.y = finalProjectedPosition.y - drawTextHeight / heightDivisor

        // Initialize label height if needed
        if (labelHeight == 0) measureLabelHeight(markerView)

        // Place marker on the map view
        placeMarkerView(markerView, resolveOverlaps)
    }

    private fun placeMarkerView(markerView: View, resolveCollision: Boolean) {
        // A view that is already attached is not checked again. Its x and y were already updated
        // by showMarker.
        if (mapRootView.indexOfChild(markerView) != -1) return

        markerViewSet.add(markerView)

        // The new view is added to the set before filtering. The tag comparison (item ids) then
        // keeps it from colliding with itself, and both views must have a base text view.
        val collidingMarkers = markerViewSet.filter {
            markerView.findViewById<AppCompatTextView>(R.id.markerLabelBaseText) != null &&
                it.findViewById<AppCompatTextView>(R.id.markerLabelBaseText) != null &&
                markerView.tag != it.tag &&
                isOverlapping(markerView, it)
        }

        // Evicted views leave both the root and the set but stay cached in markerViews, so a later
        // showMarker can reuse them.
        if (resolveCollision) {
            // Remove colliding markers and add new one
            for (collidingView in collidingMarkers) {
                mapRootView.removeView(collidingView)
                markerViewSet.remove(collidingView)
            }
            mapRootView.addView(markerView)
        } else if (collidingMarkers.isEmpty()) {
            // Only add if not colliding
            mapRootView.addView(markerView)
        } else {
            // A rejected label leaves the set so it cannot block other labels, and it is never
            // attached.
            markerViewSet.remove(markerView)
        }
    }

    // Checks base/base, base/additional and additional/base label collisions between two markers
    private fun isOverlapping(markerView: View, other: View): Boolean {
        // The additional text is treated as starting labelHeight below the marker's y, so its
        // origin is shifted by that amount.
        val baseWithBase = markerView.findViewById<AppCompatTextView>(R.id.markerLabelBaseText).isTextCollidingWith(
            other.findViewById<AppCompatTextView>(R.id.markerLabelBaseText),
            Point(markerView.x.toInt(), markerView.y.toInt()),
            Point(other.x.toInt(), other.y.toInt())
        )
        val baseWithAdditional = markerView.findViewById<AppCompatTextView>(R.id.markerLabelBaseText).isTextCollidingWith(
            other.findViewById<AppCompatTextView>(R.id.markerLabelAdditionalText),
            Point(markerView.x.toInt(), markerView.y.toInt()),
            Point(other.x.toInt(), (other.y + labelHeight).toInt())
        )
        val additionalWithBase = markerView.findViewById<AppCompatTextView>(R.id.markerLabelAdditionalText).isTextCollidingWith(
            other.findViewById<AppCompatTextView>(R.id.markerLabelBaseText),
            Point(markerView.x.toInt(), (markerView.y + labelHeight).toInt()),
            Point(other.x.toInt(), other.y.toInt())
        )
        return baseWithBase || baseWithAdditional || additionalWithBase
    }

    /**
     * The cached view is reused only if a freshly built label has the same text as the cached
     * data. Otherwise the old view is removed and a new one is made. Only text is compared, so a
     * change in additionalText alone keeps the old view.
     */
    private fun getMarkerView(asset: FleetItem): View {
        val currentData = markerData[asset.itemId]
        val newData = MarkerLabelFactory.create(asset)

        return if (currentData?.text != newData.text) {
            // removeMarker detaches the old view and drops it from the set. createMarkerView then
            // overwrites both map entries for the id.
            removeMarker(asset.itemId)
            createMarkerView(asset)
        } else {
            markerViews[asset.itemId] ?: createMarkerView(asset)
        }
    }

    private fun createMarkerView(asset: FleetItem): View {
        // The view is inflated without a parent, so placeMarkerView decides whether it is
        // attached. The tag holds the item id used to rule out self-collision.
        val markerView = inflater.inflate(R.layout.marker_label, null, false)
        markerView.tag = asset.itemId

        val labelView = markerView.findViewById<AppCompatTextView>(R.id.markerLabelBaseText)
        labelView.setTextStyle(ThemeResources.access.getThemeResources().getStyleResource(ThemeResources.StyleType.MARKER_LABEL_TEXT))

        val labelData = MarkerLabelFactory.create(asset)
        bindMarkerLabel(markerView, labelData)

        markerViews[asset.itemId] = markerView
        markerData[asset.itemId] = labelData

        return markerView
    }

    fun removeAllMarkers() {
        // Views stay cached in markerViews, so later showMarker calls reuse them unless their text
        // has changed.
        markerViews.forEach { (_, view) ->
            mapRootView.removeView(view)
            markerViewSet.remove(view)
        }
    }

    fun removeMarker(itemId: String) {
        val view = markerViews[itemId]
        // The cached view and label data are kept, so the item's next showMarker can attach the
        // same view again.
        mapRootView.removeView(view)
        view?.let { markerViewSet.remove(it) }
    }

    /**
     * Detaches every cached view without touching markerViewSet, unlike removeAllMarkers.
     */
    fun detachAllMarkers() = markerViews.forEach { (_, view) -> mapRootView.removeView(view) }

    private fun getDrawableSize(asset: FleetItem): DrawableSize {
        return when (asset) {
            is VehicleAsset -> vehicleDrawableDimensions
            else -> {
                // Any item that is not a vehicle is cast to the equipment type. Only a unit type
                // named exactly Mini gets the mini drawable size.
                val equipment = (asset as EquipmentAsset).unit
                if (equipment.type.name == "Mini") miniDrawableDimensions else equipmentDrawableDimensions
            }
        }
    }

    private fun loadDrawableSizes() {
        // Called from init, so the three lateinit fields are set before any showMarker call.
        val vehicleDrawable = mapRootView.getDrawable(R.drawable.marker_vehicle)
        vehicleDrawableDimensions = DrawableSize(vehicleDrawable?.intrinsicWidth, vehicleDrawable?.intrinsicHeight)
        val equipmentDrawable = mapRootView.getDrawable(R.drawable.marker_equipment)
        equipmentDrawableDimensions = DrawableSize(equipmentDrawable?.intrinsicWidth, equipmentDrawable?.intrinsicHeight)
        val miniDrawable = mapRootView.getDrawable(R.drawable.marker_mini)
        miniDrawableDimensions = DrawableSize(miniDrawable?.intrinsicWidth, miniDrawable?.intrinsicHeight)
    }

    private fun measureLabelHeight(markerView: View) {
        // Measuring with zero specs (unspecified) gives the text's natural height. Only the first
        // label shown sets this value, and every later label reuses it.
        markerView.findViewById<AppCompatTextView>(R.id.markerLabelBaseText).measure(0, 0)
        labelHeight = markerView.findViewById<AppCompatTextView>(R.id.markerLabelBaseText).measuredHeight
    }

    private fun bindMarkerLabel(marker: View, data: MarkerLabelData) {
        val stroke = mapRootView.resources.getDimension(R.dimen.stroke_width_marker_label)

        setStyledText(marker.findViewById(R.id.markerLabelBaseText), data.text, stroke, R.color.labelText)
        setStyledText(marker.findViewById(R.id.markerLabelAdditionalText), data.additionalText, stroke, R.color.labelText)
    }

    private fun setStyledText(textView: AppCompatTextView, text: String?, stroke: Float, colorResId: Int) {
        // The text is trimmed and covered by one span over its full length. Null text clears the
        // view, and text that trims to nothing gives an empty spannable.
        val span = EllipsizeSpan(textView.getColor(colorResId), stroke)
        textView.text = text?.trim()?.let { value ->
            SpannableString(value).apply {
                setSpan(span, 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
