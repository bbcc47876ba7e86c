/*
 * Pairs an id with two required address lines, all mutable and non-null.
 */
package no.lorlanor.admin.data.room.entity2

data class HistoryPositionEntity(var id: String, var addressLine1: String, var addressLine2: String)
