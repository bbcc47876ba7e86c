/*
 * Usage and service counters for one named input of a unit, with its type.
 */
package no.lorlanor.admin.data.network.api.dto.unit

import com.google.gson.annotations.SerializedName

/**
 * accumulatedUsageTimeSeconds is the only Long; the other counters are Int. All of them default to
 * 0, so a missing key cannot be told apart from a real zero.
 */
data class InputV2(
        @SerializedName("accumulated_usage_time_last_service_hours")
        val accumulatedUsageTimeLastServiceHours: Int = 0,
        @SerializedName("accumulated_usage_time_seconds")
        val accumulatedUsageTimeSeconds: Long = 0,
        @SerializedName("initial_usage_time_hours")
        val initialUsageTimeHours: Int = 0,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("service_alert_limit_hours")
        val serviceAlertLimitHours: Int = 0,
        @SerializedName("service_interval_hours")
        val serviceIntervalHours: Int = 0,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("usage_time_since_last_service_hours")
        val usageTimeSinceLastServiceHours: Int = 0
)
