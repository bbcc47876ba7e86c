/*
 * Maps trip class labels to enum values; parse compares labels case-insensitively, so "commute"
 * gives COMMUTE, and throws IllegalArgumentException when no label matches.
 */
package no.lorlanor.admin.model.status

/**
 * The commercial class of a trip
 */
enum class TripType(val label: String) {
    UNKNOWN("Unknown"),
    PRIVATE("PrivateTrip"),
    BUSINESS("BusinessTrip"),
    COMMUTE("Commute");

    companion object {

        fun parse(raw: String): TripType {
            return enumValues<TripType>().firstOrNull { it.label.lowercase() == raw.lowercase() }
                ?: throw IllegalArgumentException("No Trip Commercial Class is associated with type $raw")
        }
    }
}
