/*
 * Immutable sensor reading with equipment and sensor ids, a string timestamp, and non-null
 * numeric, boolean, integer and string values.
 */
package no.lorlanor.admin.data.room.entity

data class SensorDataEntity(
    val equipmentId: String,
    val sensorId: String,
    val timestamp: String,
    val unit: String,
    val numericValue: Double,
    val boolValue: Boolean,
    val intValue: Int,
    val stringValue: String
)
