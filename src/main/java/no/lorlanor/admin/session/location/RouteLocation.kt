/*
 * Holds one timestamped map position with optional speed and course, and gives it value equality
 * over all four fields so equal points match in sets and maps.
 */
package no.lorlanor.admin.session.location

import com.google.android.gms.maps.model.LatLng
import java.util.Date

class RouteLocation(
  val latLng: LatLng,
  val speed: Double?,
  val course: Float?,
  val locatedAt: Date
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RouteLocation) return false

    if (latLng != other.latLng) return false
    if (speed != other.speed) return false
    if (course != other.course) return false
    if (locatedAt != other.locatedAt) return false

    return true
  }

  /**
   * Folds each field in with multiplier 31, using 0 for a null speed or course, so equal objects
   * always hash alike.
   */
  override fun hashCode(): Int {
    var result = latLng.hashCode()
    result = 31 * result + (speed?.hashCode() ?: 0)
    result = 31 * result + (course?.hashCode() ?: 0)
    result = 31 * result + locatedAt.hashCode()
    return result
  }

  override fun toString(): String {
    return "RouteLocation(latLng=$latLng, speed=$speed, course=$course, locatedAt=$locatedAt)"
  }
}
