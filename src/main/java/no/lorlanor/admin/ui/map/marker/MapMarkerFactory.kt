/*
 * Builds Google Maps MarkerOptions for vehicles, route points and labelled route stops. The
 * vehicle, moving-vehicle and pink-point icons are rasterised once in the property initialisers,
 * so the context must already resolve drawables when the factory is constructed. Vehicle and
 * route-point markers reuse those shared descriptors. Label markers instead inflate a layout, fill
 * its text, colour and image, measure and lay it out, and draw it into a new bitmap on every call.
 */
package no.lorlanor.admin.ui.map.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.ui.ext.drawToBitmap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.extensions.getColor
import no.lorlanor.admin.extensions.getDrawable

class MapMarkerFactory(private val context: Context) {

    val vehicleIcon: BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(loadBitmap(R.drawable.ic_vehicle))
    private val pinkPointIcon = BitmapDescriptorFactory.fromBitmap(loadBitmap(R.drawable.route_pink_point))
    val movingVehicleIcon: BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(loadBitmap(R.drawable.ic_vehicle_moving))

    // Renders the route description layout (icon and coloured label) into a bitmap
    private fun createLabelIcon(@DrawableRes img: Int, label: String, @ColorRes color: Int, context: Context): Bitmap {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so its size comes only from its own content when measured
        // below.
        val markerView = inflater.inflate(R.layout.route_description_marker, null)
        val text = markerView.findViewById<TextView>(ViewIds.txtRouteDescription)
        text.text = label
        text.setTextColor(text.getColor(color))
        val icon = markerView.findViewById<ImageView>(ViewIds.imgRouteIcon)
        icon.setImageResource(img)
        // UNSPECIFIED specs let the view choose its natural size, and layout then gives it real
        // bounds; without both steps the view would be 0×0 and drawToBitmap would have nothing to
        // draw.
        markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)
        return drawToBitmap(markerView)
    }

    private fun loadBitmap(@DrawableRes resourceId: Int): Bitmap? {
        return context.getDrawable(resourceId)?.run {
            // The bitmap takes the drawable's intrinsic size, so the icon keeps its resource
            // dimensions.
            val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // A drawable draws only inside its bounds, so they are set to cover the whole bitmap.
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)
            bitmap
        }
    }

    fun createVehicleMarker(location: LatLng) = MarkerOptions().apply {
        icon(vehicleIcon)
        position(location)
        // An anchor of (0.5, 0.5) centres the icon on the position; flat markers lie on the map
        // surface and rotate with it.
        anchor(.5f, .5f)
        flat(true)
    }

    fun createRoutePointMarker(location: LatLng) = MarkerOptions().apply {
        icon(pinkPointIcon)
        position(location)
        anchor(.5f, .5f)
    }

    fun createLabelMarker(location: LatLng,
                          @DrawableRes icon: Int,
                          description: String,
                          @ColorRes color: Int,
                          anchorValues: Pair<Float, Float>) = MarkerOptions().apply {
        // A new bitmap is rendered on every call, unlike the cached icons above.
        icon(BitmapDescriptorFactory.fromBitmap(createLabelIcon(icon, description, color, context)))
        position(location)
        // The anchor values are fractions of the icon's width and height; (0.5f, 1f) puts the
        // bottom centre on the location.
        anchor(anchorValues.first, anchorValues.second)
    }

}
