/*
 * Builds a TracingLogDto from one stored tracing log row, reading the user id from preferences
 * again on each call.
 */
package no.lorlanor.admin.data.room.factory

import no.lorlanor.admin.data.room.tracinglog.TracingLogEntity
import no.lorlanor.admin.dto.TracingLogDto
import no.lorlanor.admin.utils.DateUtils2
import no.lorlanor.admin.utils.PreferencesStore

class UserMapper(private var preferencesUtil: PreferencesStore) {

    /**
     * A missing "userId" preference gives 0, while a stored value that is not a number makes
     * toLong throw. The timestamp is formatted by DateUtils2.format3 with an empty second
     * argument.
     */
    fun map(mapperValue: TracingLogEntity): TracingLogDto =
        TracingLogDto(
            userId = preferencesUtil.getString("userId", null)?.toLong() ?: 0,
            activityTypeId = mapperValue.activityTypeId,
            logText = mapperValue.logText,
            dateTimeOffset = DateUtils2.format3(mapperValue.dateTimeOffset, "")
        )
}
