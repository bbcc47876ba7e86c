/*
 * Room converter writing UnitHealth by name and reading with UnitHealth.parse, so parse must
 * accept those names.
 */
package no.lorlanor.admin.data.room.converters

import androidx.room.TypeConverter

import no.lorlanor.admin.model.status.UnitHealth

class UnitHealthConverter {

    @TypeConverter
    fun fromUnitHealth(unitHealth: UnitHealth): String = unitHealth.name

    @TypeConverter
    fun toUnitHealth(unitHealth: String): UnitHealth = UnitHealth.parse(unitHealth)

}
