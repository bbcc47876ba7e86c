/*
 * Formats a date as 24-hour hours and minutes in the default locale, or an empty string for null.
 */
package no.lorlanor.admin.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatTime(date: Date?): String {
    val timeFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())
    return date?.let(timeFormatter::format) ?: ""
}
