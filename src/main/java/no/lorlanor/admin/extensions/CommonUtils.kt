/*
 * General helpers for list access, number formatting, timestamps relative to now, reading a
 * bundled JSON asset, matching the user's country against it, and checking connectivity.
 * findUserCountry depends on loadJSONFromAsset and Gson, and isNetworkAvailable depends on the
 * private getConnectionType.
 */
package no.lorlanor.admin.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.ui.ext.mainHandler
import com.google.gson.Gson
import no.lorlanor.admin.session.geocode.GeocodeResponse
import no.lorlanor.admin.session.geocode.GeocodeResult
import no.lorlanor.admin.user.UserInfo
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.charset.Charset
import java.util.Date
import java.util.Locale

fun clearHandlerCallbacks() {
    // A null token removes every pending callback and message on the shared main handler.
    mainHandler.removeCallbacksAndMessages(null)
}

fun <T> List<T>.perform(performAction: (item: T) -> Unit) {
    forEach { performAction(it) }
}

fun formatOneDecimal(number: Double) = "%.1f".format(number)

/**
 * BigDecimal(Double) keeps the exact binary value before HALF_EVEN rounding, so 2.25 becomes 2.2.
 */
fun roundOneDecimal(number: Double) = BigDecimal(number).setScale(1, RoundingMode.HALF_EVEN).toDouble()

fun dateSecondsAgo(secondsAgo: Int): Date {
    // Multiplying by 1000L makes the product a Long, so large second counts don't overflow Int.
    return Date(System.currentTimeMillis() - (secondsAgo) * 1000L)
}

fun <T> List<T>.second(): T = if (size >= 2) this[1] else throw NoSuchElementException("Not enough list size")

internal fun Context.findUserCountry(userInfo: UserInfo): GeocodeResult? {
    // countryCode is preferred and the locale is the fallback; the first result whose first
    // address component's short name matches it, ignoring case, is returned.
    val userCountryCode = userInfo.countryCode ?: userInfo.locale
    val response = Gson().fromJson(this.loadJSONFromAsset("country_boundaries.json"), GeocodeResponse::class.java)

    response.results?.forEach { geocodeResult ->
        if (geocodeResult.addressComponents?.first()?.shortName?.toLowerCase(Locale.getDefault())
                == userCountryCode?.toLowerCase(Locale.getDefault())
        ) {
            return geocodeResult
        }
    }
    return null
}

fun Context.loadJSONFromAsset(fileName: String): String? {
    return try {
        val inputStream = assets.open(fileName)
        val size = inputStream.available()
        val buffer = ByteArray(size)
        inputStream.read(buffer)
        inputStream.close()
        String(buffer, Charset.defaultCharset())
    } catch (ex: IOException) {
        ex.printStackTrace()
        return null
    }
}

fun Context.isNetworkAvailable(): Boolean {
    return getConnectionType(this) != ConnectionType.NO_CONNECTION
}

private fun getConnectionType(context: Context): ConnectionType {
    // Wi-Fi wins over cellular when both are present; a network with neither transport, or no
    // active network, stays NO_CONNECTION, which isNetworkAvailable reads as offline.
    var result = ConnectionType.NO_CONNECTION
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    cm?.run {
        cm.getNetworkCapabilities(cm.activeNetwork)?.run {
            if (hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                result = ConnectionType.WIFI
            } else if (hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                result = ConnectionType.CELLULAR
            }
        }
    }
    return result
}

fun String?.firstNonEmpty(default: String?) = if (this.isNullOrEmpty())
    default
else
    this!!

// Checks against the build flavor, which is "prod" in this build
fun isDevEnv() = "prod" == "dev"
fun isProdBuild() = "prod" == "prod"
