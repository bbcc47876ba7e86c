/*
 * Shared helpers for null-tolerant string checks, running work later on the main thread,
 * converting kilometres to miles and testing the locale.
 */
package app.ui.ext

import android.os.Handler
import android.os.Looper
import java.util.Locale

/**
 * The handler is created on first use and bound to the main looper, so runDelayed callbacks run on
 * the UI thread.
 */
val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

infix fun String?.containsIgnoreCase(query: String): Boolean {
    return this?.contains(query, true) ?: false
}

fun String?.orDefaultIfEmpty(default: String?): String? {
    return if (this.isNullOrEmpty()) default else this
}

fun runDelayed(delay: Long, delayedFunc: () -> Unit) {
    mainHandler.postDelayed({ delayedFunc() }, delay)
}

fun Double.kilometersToMiles(): Double {
    return this.times(0.62137)
}

fun isEnglishLocale(): Boolean {
    // Only an exact match counts: en_CA or plain en returns false.
    return Locale.getDefault() == Locale.UK || Locale.getDefault() == Locale.US
}

fun String.orIfEmpty(other: String?): String? {
    return if (isNotEmpty()) this else other
}

fun <T> List<T>.perform(performAction: (T) -> Unit) {
    for (element in this) performAction(element)
}

infix fun String?.startsWithIgnoreCase(
    query: String
): Boolean {
    return this?.startsWith(query, true) ?: false
}
