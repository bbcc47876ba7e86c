package no.lorlanor.admin.dto

import com.google.gson.annotations.SerializedName

/**
 * Tracing log base object
 */
data class TracingLogDto (@SerializedName("user_id")private var userId:Long,
                          @SerializedName("activity_type_id")private var activityTypeId:Int,
                          @SerializedName("log_text")private var logText:String,
                          @SerializedName("timestamp")private var dateTimeOffset:String)
