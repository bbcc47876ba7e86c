/*
 * Two nullable address lines, each defaulting to null when omitted.
 */
package no.lorlanor.admin.data.room.entity2

data class VehicleAddressTuple(
    val addressLine1: String? = null,
    val addressLine2: String? = null
)
