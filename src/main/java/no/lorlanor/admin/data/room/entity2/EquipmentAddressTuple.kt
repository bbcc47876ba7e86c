/*
 * Holds two optional address lines, each null unless passed in.
 */
package no.lorlanor.admin.data.room.entity2

data class EquipmentAddressTuple(
    val addressLine1: String? = null,
    val addressLine2: String? = null
)
