/*
 * Room converter storing the TripType from trips.model as its label and restoring it through
 * TripType.parse.
 */
package no.lorlanor.admin.data.room.converters

import androidx.room.TypeConverter

import no.lorlanor.admin.trips.model.TripType

class TripTypeConverter {

  @TypeConverter
    fun fromTripType(tripType: TripType): String = tripType.label

    @TypeConverter
    fun toTripType(tripType: String): TripType = TripType.parse(tripType)
}
