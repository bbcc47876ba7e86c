/*
 * Groups standalone helpers for a route map: turning stored route locations into a Path model,
 * styling map overlays and map UI, and small view and time utilities. They share no state and need
 * no particular call order.
 */
package no.lorlanor.admin.extensions

import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import no.lorlanor.admin.session.location.RouteLocation
import no.lorlanor.admin.model.path.Path
import no.lorlanor.admin.ui.dashboard.singleton.VehicleLocation

internal fun buildRoute(locations: List<RouteLocation>, vehicleId: String?): Path {
  val route = Path(
    vehicleId = vehicleId ?: "",
  )

  // Duplicates are removed by exact LatLng equality before the list is handed over, and the first
  // occurrence in input order is kept. Course is passed in as accuracy, and a missing speed or
  // course becomes zero.
  route.withSortedUniqueLocations(
    locations
      .map {
        VehicleLocation(
          timestamp = it.locatedAt,
          location = it.latLng,
          speed = it.speed ?: 0.0,
          accuracy = it.course ?: 0f
        )
      }
      .distinctBy { it.location }
  )

  return route
}


/**
 * Draws exactly two points as a geodesic segment, not a path along roads. zIndex 2 places it above
 * overlays with a lower z.
 */
fun createRoutePolyline(startLocation: LatLng, finishLocation: LatLng, context: Context, colorId: Int): PolylineOptions {
  val lineOptions = PolylineOptions()
  lineOptions.add(startLocation)
  lineOptions.add(finishLocation)
  lineOptions.jointType(JointType.ROUND)
  lineOptions.startCap(RoundCap())
  lineOptions.endCap(RoundCap())
  lineOptions.geodesic(true)
  lineOptions.color(context.getColor(colorId))
  lineOptions.width(10f)
  lineOptions.zIndex(2f)
  return lineOptions
}


fun GoogleMap.disableMapUiSettings() {
  uiSettings.isMyLocationButtonEnabled = false
  uiSettings.isCompassEnabled = false
  uiSettings.isMapToolbarEnabled = false
}


@Suppress("DEPRECATION")
fun View.setupMainView() {
  // These flags lay content out behind the navigation bar and keep the layout from shifting when
  // the system bars show or hide.
  this.systemUiVisibility =
    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
}


fun View.startAlphaAnimation() {
  // Alpha is reset to 1 first, so the 600 ms linear fade always starts fully visible. The view
  // ends at alpha 0 but is not hidden or removed.
  this.alpha = 1f
  this.animate()
    .setInterpolator(LinearInterpolator())
    .setDuration(600)
    .alpha(0f)
    .start()
}


fun scaledTimeDifference(start: Long, end: Long): Double {
  // The result is scaled by 1/10000: start 0 and end 25000 give 2.5, and an end before the start
  // gives a negative value.
  return (1.0 * (end - start) / 10000.0)
}
