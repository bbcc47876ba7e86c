/*
 * Room entity for one tracing log row, with a key the database assigns on insert.
 */
package no.lorlanor.admin.data.room.tracinglog

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class TracingLogEntity(
    val activityTypeId: Int,
    val logText: String,
    val dateTimeOffset: Date
) {
    /**
     * Left at 0 before insert so that Room generates the key.
     */
    @PrimaryKey(autoGenerate = true)
    var logId: Long = 0
}
