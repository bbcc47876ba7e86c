/*
 * Room converter storing Date as epoch milliseconds; a null on either side passes through as null.
 */
package no.lorlanor.admin.data.room.converters

import androidx.room.TypeConverter

import java.util.Date

class DateConverter {
  @TypeConverter
  fun toTimestamp(date: Date?): Long? = date?.time

  @TypeConverter
  fun fromTimestamp(timestamp: Long?): Date? = timestamp?.let(::Date)
}
