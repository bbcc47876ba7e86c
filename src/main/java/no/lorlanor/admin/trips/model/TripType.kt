/*
 * Lists two trip types, each with a display label, and parse maps a label back to its constant.
 */
package no.lorlanor.admin.trips.model

import java.util.Locale

enum class TripType(val label: String) {
    AUTOMATIC("Automatic"),
    MANUAL("Manual");

    companion object {
        fun parse(raw: String): TripType {
            for (type in values()) {
                // Both sides are lowercased with Locale.ROOT, so "MANUAL" or "manual" gives MANUAL
                // whatever the device locale; unmatched text throws IllegalArgumentException.
                if (type.label.toLowerCase(Locale.ROOT) == raw.toLowerCase(
                        Locale.ROOT
                    )
                ) {
                    return type
                }
            }
            throw IllegalArgumentException(
                "No Trip Type is associated with type $raw"
            )
        }
    }
}
