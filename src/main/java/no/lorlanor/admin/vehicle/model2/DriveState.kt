/*
 * Driving states of a vehicle, which can be parsed from text by matching the constant name without
 * regard to case.
 */
package no.lorlanor.admin.vehicle.model2

import java.util.Locale

enum class DriveState {

    MOVING,

    IDLING,

    PARKED;

    companion object {
        @Throws(IllegalArgumentException::class)
        fun fromName(raw: String): DriveState {
            // Both sides are lowercased with Locale.ROOT, so "Parked" gives PARKED, and text
            // matching no constant throws IllegalArgumentException.
            return DriveState.values().firstOrNull { raw.toLowerCase(Locale.ROOT) == it.name.toLowerCase(Locale.ROOT) } ?:
                throw IllegalArgumentException("No DriveState associated with type $raw")
        }
    }
}
