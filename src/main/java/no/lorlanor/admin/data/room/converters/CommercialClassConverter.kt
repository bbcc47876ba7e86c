/*
 * Room type converter that stores OwnerType as its label text and rebuilds it from that text
 * through OwnerType.fromLabel.
 */
package no.lorlanor.admin.data.room.converters

import androidx.room.TypeConverter

import no.lorlanor.admin.vehicle.model2.OwnerType

class CommercialClassConverter {

    @TypeConverter
    fun fromCommercialClass(commercialClass: OwnerType): String = commercialClass.label

    @TypeConverter
    fun toCommercialClass(commercialClass: String): OwnerType = OwnerType.fromLabel(commercialClass)
}
