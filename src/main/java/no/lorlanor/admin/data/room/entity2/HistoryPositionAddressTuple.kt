/*
 * Carries a pair of nullable address lines that may be absent independently.
 */
package no.lorlanor.admin.data.room.entity2

data class HistoryPositionAddressTuple(
    val addressLine1: String? = null,
    val addressLine2: String? = null
)
