/*
 * Date helpers built on Calendar and SimpleDateFormat. format2, formatNow and weekStartString
 * share one formatter per instance, and format3 uses one companion formatter shared by all
 * instances. applyPattern changes these formatters in place, so a call with an empty pattern
 * formats with whichever pattern was applied last, starting from yyyy-MM-dd'T'HH:mm:ss.
 * formatWith, formatRange and formatUtc build a new formatter on every call. weekStartString uses
 * getUtcOffset to move local midnight six days back onto UTC.
 */
package no.lorlanor.admin.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateUtils2 {

    // Hour and calendar-day difference between UTC and the given calendar
    fun getUtcOffset(calendar: Calendar): Pair<Int, Int> {
        val utc = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        // The hour part is UTC hour minus local hour, and the day part is only -1, 0 or 1. At
        // local 01:00 in a zone two hours ahead, UTC reads 23:00 the day before, which gives (22,
        // -1), together amounting to minus two hours.
        return Pair(
            utc.get(Calendar.HOUR_OF_DAY) - calendar.get(Calendar.HOUR_OF_DAY),
            Integer.signum(dayKey(utc) - dayKey(calendar))
        )
    }

    /**
     * MONTH is zero-based, but scaling by 10000 and 100 still orders keys by calendar day, because
     * month and day both stay under 100.
     */
    private fun dayKey(c: Calendar): Int =
        c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH)

    private val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

    @Throws(IllegalArgumentException::class)
    fun format2(date: Date, pattern: String): String {
        if (pattern.isNotEmpty()) {
            formatter.applyPattern(pattern)
        }
        return formatter.format(date)
    }

    // Start of the day six days ago, shifted by the offset to UTC
    val weekStartString: String
        get() {
            val now = Calendar.getInstance().apply {
                val utcOffset = getUtcOffset(this)
                set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), 0, 0, 0)
                // The offset is read before the fields are reset, so it reflects the current
                // moment rather than midnight. Adding both parts, such as 22 hours and -1 day,
                // moves the time by their sum.
                add(Calendar.DAY_OF_MONTH, -6)
                add(Calendar.HOUR, utcOffset.first)
                add(Calendar.DATE, utcOffset.second)
            }

            return formatter.format(now.time)
        }


    @Throws(IllegalArgumentException::class)
    fun formatNow(pattern: String = ""): String {
        if (pattern.isNotEmpty()) {
            formatter.applyPattern(pattern)
        }
        return formatter.format(Date())
    }

    /**
     * Local midnight six days ago with no UTC shift, so today plus the six days before it make a
     * seven-day span.
     */
    val weekStartDate: Date
        get() {
            val now = Calendar.getInstance().apply {
                set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH), 0, 0, 0)
                add(Calendar.DAY_OF_MONTH, -6)
            }

            return now.time
        }

    fun formatWith(date: Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    fun isOlderThanOneMinute(queryDate: Date): Boolean {
        val timeDifference = Date().time - queryDate.time
        // The check is strictly greater: exactly 60000 ms returns false, and a date in the future
        // gives a negative difference and false.
        return timeDifference > 60000L
    }

    companion object {
        private val DEFAULT_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

        @Throws(IllegalArgumentException::class)
        fun format3(date: Date, pattern: String): String {
            if (pattern.isNotEmpty()) {
                DEFAULT_FORMAT.applyPattern(pattern)
            }

            return DEFAULT_FORMAT.format(date)
        }

        fun formatRange(startTime: Date, endTime: Date?): String {
            val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            var result = df.format(startTime)

            if (endTime != null) {
                result += " - ${df.format(endTime)}"
            }

            return result
        }

        val endOfToday: Date
            get() {
                val endTime = Calendar.getInstance().let {
                    it.set(
                        it.get(Calendar.YEAR),
                        it.get(Calendar.MONTH),
                        it.get(Calendar.DAY_OF_MONTH),
                        23,
                        59,
                        59
                    )
                    it.time
                }

                return endTime
            }

        val startOfToday: Date
            get() {
                val startTime = Calendar.getInstance().let {
                    it.set(
                        it[Calendar.YEAR],
                        it[Calendar.MONTH],
                        it[Calendar.DAY_OF_MONTH],
                        0, 0, 0
                    )
                    it.time
                }

                return startTime
            }

        fun formatUtc(date: Date = Date(), dateFormat: String = "yyyy-MM-dd'T'HH:mm:ss"): String {
            val dateFormatTz = SimpleDateFormat(dateFormat, Locale.ROOT)

            dateFormatTz.timeZone = TimeZone.getTimeZone("UTC")
            return dateFormatTz.format(date)
        }
    }
}
