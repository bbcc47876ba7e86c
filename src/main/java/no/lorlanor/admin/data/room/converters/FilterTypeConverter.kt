/*
 * Room converter writing FilterType as its name and reading it back through FilterType.parse, so
 * parse must accept those names.
 */
package no.lorlanor.admin.data.room.converters

import androidx.room.TypeConverter

import no.lorlanor.admin.filter.FilterType

class FilterTypeConverter {

  @TypeConverter
  fun fromFilterType(filterType: FilterType): String = filterType.name

  @TypeConverter
  fun toFilterType(filterType: String): FilterType = FilterType.parse(filterType)
}
