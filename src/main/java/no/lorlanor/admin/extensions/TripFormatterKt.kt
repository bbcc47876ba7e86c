/*
 * Builds one display line for a trip: the start and finish location times, each as day.month.year
 * with 24-hour time and seconds, joined by a dash and followed by the driver name.
 */
package no.lorlanor.admin.extensions

import no.lorlanor.admin.trips.model.Trip
import no.lorlanor.admin.utils.DateUtils2

fun formatTripPeriod(trip: Trip, dateUtil: DateUtils2): String {
  val start = dateUtil.formatWith(trip.start.location.locatedAt, "dd.MM.yyyy HH:mm:ss")
  val end = dateUtil.formatWith(trip.finish.location.locatedAt, "dd.MM.yyyy HH:mm:ss")
  val driver = trip.driverName
  val periodStr = "$start - $end $driver"
  return periodStr
}
