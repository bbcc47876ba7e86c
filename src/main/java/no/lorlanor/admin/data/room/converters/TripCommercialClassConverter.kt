package no.lorlanor.admin.data.room.converters

import androidx.room.TypeConverter

import no.lorlanor.admin.domain.model.common.entity.status.TripCommercialClass

class TripCommercialClassConverter {

    /**
     * Persists the label, so label and fromLabel must stay inverse for existing rows.
     */
    @TypeConverter
    fun fromTripCommercialClass(tripCommercialClass: TripCommercialClass): String = tripCommercialClass.label

    @TypeConverter
    fun toTripCommercialClass(tripCommercialClass: String): TripCommercialClass = TripCommercialClass.fromLabel(tripCommercialClass)
}
