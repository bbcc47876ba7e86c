/*
 * Locale-dependent unit helpers: a duration string in hours and minutes, and conversion from
 * kilometres to miles.
 */
package no.lorlanor.admin.extensions

import android.content.Context
import no.lorlanor.admin.R
import java.util.Locale

fun Context.getPrettyDurationFormat(durationSeconds: Long): String {
  // Seconds are truncated to whole minutes and then split, so 3725 s becomes 62 minutes and prints
  // as 1 hour and 2 minutes.
  val minutes = (durationSeconds / 60).toInt()
  val hours = minutes / 60

  return "$hours ${resources.getString(R.string.asset_details_hours)} ${minutes - hours * 60} ${
    resources.getString(R.string.asset_details_minutes)
  }"
}


/**
 * The whole default locale is compared, so only exactly en_GB or en_US counts.
 */
fun usesImperialUnits(): Boolean = Locale.getDefault() == Locale.UK || Locale.getDefault() == Locale.US


fun kmToMiles(km: Double): Double = km * 0.62137

/**
 * The result truncates toward zero: 10 km gives 6.2137 and returns 6.
 */
fun kmToMilesInt(km: Int): Int = (km * 0.62137).toInt()
