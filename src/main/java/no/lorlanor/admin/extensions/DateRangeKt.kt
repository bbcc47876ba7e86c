/*
 * Turns a Joda date range into short display text: ICU interval formatting by month and day from
 * API 24, and DateUtils2.formatRange on older devices.
 */
package no.lorlanor.admin.extensions

import android.icu.text.DateIntervalFormat
import android.icu.util.DateInterval
import android.os.Build
import android.util.Range
import androidx.annotation.RequiresApi
import java.text.FieldPosition
import java.util.Locale
import no.lorlanor.admin.utils.DateUtils2
import org.joda.time.DateTime

@RequiresApi(Build.VERSION_CODES.N)
fun Range<DateTime>.getDateString(): String {
    val dateInterval = DateInterval(lower.millis, upper.millis)

    val formatter = DateIntervalFormat.getInstance("MMMdd", Locale.getDefault())

    val sb = StringBuffer()
    formatter.format(dateInterval, sb, FieldPosition(0))

    // For a range from 3 to 9 March of an earlier year, the ICU text is followed by a space and
    // that year; a range across New Year gets no year.
    if (shouldShowYear()) {
        val year = " ${lower.year}"
        sb.append(year)
    }

    return sb.toString()
}

fun Range<DateTime>.getRangeString(): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        this.getDateString()
    } else {
        val start = lower.toDate()
        val end = upper.toDate()
        DateUtils2.formatRange(start, end)
    }
}

fun Range<DateTime>.shouldShowYear(): Boolean {
    val now = DateTime().year
    val start = lower.year
    val end = upper.year

    // True only when both ends give the same year and that value differs from now's.
    return start != now && start == end
}
