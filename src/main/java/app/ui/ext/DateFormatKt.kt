/*
 * Formats nullable dates as time or date-time strings in the default locale, and checks whether a
 * date falls on today.
 */
package app.ui.ext

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A null receiver yields an empty string.
 */
internal fun Date?.formatTime(): String {
    val format = SimpleDateFormat("HH:mm", Locale.getDefault())
    return this?.let { format.format(it) }.orEmpty()
}

internal fun Date?.formatDateTime(): String {
    val format = SimpleDateFormat("dd.MM.yy HH:mm", Locale.getDefault())
    return this?.let { format.format(it) }.orEmpty()
}

internal fun Date.isToday(): Boolean = DateUtils.isToday(time)
