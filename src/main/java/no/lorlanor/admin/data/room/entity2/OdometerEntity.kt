/*
 * An integer reading with its own required timestamp, kept apart from updatedOn, which defaults to
 * now.
 */
package no.lorlanor.admin.data.room.entity2

import java.util.Date

data class OdometerEntity(
    var value: Int,
    var timestamp: Date,
    var updatedOn: Date = Date()
)
