/*
 * Records a plate name and an optional registration date; updatedOn defaults to construction time.
 */
package no.lorlanor.admin.data.room.entity2

import java.util.Date

data class LicensePlateEntity(
    var name: String,
    var registrationDate: Date?,
    var updatedOn: Date = Date()
)
