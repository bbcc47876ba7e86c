/*
 * Sends analytics events through a FirebaseAnalytics instance. logEvent turns its EventParam
 * arguments into a Bundle via toBundle and passes it along with the event name, and setUserId
 * forwards the id unchanged. The screen properties are ready-made screen_name parameters to pass
 * to logEvent.
 */
package no.lorlanor.admin.utils

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsTracker(private val analytics: FirebaseAnalytics) {
    val equipmentDetailsScreen = EventParam("screen_name", "screen_equipment_details")
    val assetsScreen = EventParam("screen_name", "screen_assets_list")
    val mapScreen = EventParam("screen_name", "screen_map")
    val vehicleTripsScreen = EventParam("screen_name", "screen_vehicle_trips")
    val settingsScreen = EventParam("screen_name", "screen_settings")
    val loginScreen = EventParam("screen_name", "screen_login")
    val vehicleDetailsScreen = EventParam("screen_name", "screen_vehicle_details")
    val miniRelayScreen = EventParam("screen_name", "screen_mini_relay")
    val warningScreen = EventParam("screen_name", "screen_warning")
    val searchScreen = EventParam("screen_name", "screen_search")

    /**
     * With no parameters the result is null, so logEvent hands Firebase a null bundle rather than
     * an empty one.
     */
    private fun toBundle(vararg eventParams: EventParam): Bundle? {
        return if (eventParams.isEmpty()) null else {
            Bundle().apply {
                // Int, Long and Float keep their type, while any other value, such as a Double or
                // Boolean, is stored as its toString text, so true becomes the string "true".
                eventParams.forEach { param ->
                    when (val value = param.value) {
                        is Int -> putInt(param.key, value)
                        is Long -> putLong(param.key, value)
                        is Float -> putFloat(param.key, value)
                        else -> putString(param.key, param.value.toString())
                    }
                }
            }
        }
    }

    fun logEvent(event: String, vararg eventParam: EventParam) {
        val bundle = toBundle(*eventParam)
        analytics.logEvent(event, bundle)
    }


    fun setUserId(userId: String) {
        analytics.setUserId(userId)
    }
}
