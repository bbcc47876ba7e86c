/*
 * Room converter for a nullable UnitStatus: writes its name or null, and passes stored text, null
 * included, to UnitStatus.parse.
 */
package no.lorlanor.admin.data.room.converters

import androidx.room.TypeConverter

import no.lorlanor.admin.model.status.UnitStatus

class OptionalEnumConverter {

    @TypeConverter
    fun fromOptionalEnum(unitStatus: UnitStatus?): String? = unitStatus?.name

    @TypeConverter
    fun toOptionalEnum(unitStatus: String?): UnitStatus? = UnitStatus.parse(unitStatus)

}
