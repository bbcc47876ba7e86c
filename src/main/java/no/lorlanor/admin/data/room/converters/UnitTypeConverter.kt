/*
 * Room converter storing UnitType as its name and rebuilding it by passing that text to
 * UnitType(...).
 */
package no.lorlanor.admin.data.room.converters

import androidx.room.TypeConverter

import app.asset.state.UnitType

class UnitTypeConverter {

    @TypeConverter
    fun fromUnitType(unitType: UnitType): String = unitType.name

    @TypeConverter
    fun toUnitType(unitType: String): UnitType = UnitType(unitType)

}
