/*
 * Room converter for the TripType from model.status, stored as its label and read back through
 * TripType.parse; trips.model has a separate TripType.
 */
package no.lorlanor.admin.data.room.converters

import androidx.room.TypeConverter

import no.lorlanor.admin.model.status.TripType

class TripCommercialClassConverter {

    @TypeConverter
    fun fromTripCommercialClass(tripCommercialClass: TripType): String = tripCommercialClass.label

    @TypeConverter
    fun toTripCommercialClass(tripCommercialClass: String): TripType = TripType.parse(tripCommercialClass)
}
