/*
 * Tests a point against the map's current visible bounds and maps a distance to a zoom level. Each
 * bound belongs to the next step: 15 gives 13, and 200 or more gives 17.
 */
package no.lorlanor.admin.extensions

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

fun LatLng.isVisibleOnMap(map: GoogleMap): Boolean =
  map.projection.visibleRegion.latLngBounds.contains(this)


fun zoomForDistance(distance: Int): Int = when {
  distance < 15 -> 12
  distance < 30 -> 13
  distance < 50 -> 14
  distance < 100 -> 15
  distance < 200 -> 16
  else -> 17
}
