/*
 * Ownership categories, each carrying a text label that fromLabel uses to parse input.
 */
package no.lorlanor.admin.vehicle.model2

import java.util.Locale

enum class OwnerType(val label: String) {

    UNKNOWN("Unknown"),

    PRIVATE("Private"),

    COMPANY("Company"),

    COMMERCIAL("Commercial"),

    COMMERCIAL_WITH_PRIVATE_USE("CommercialWithPrivateUse");

    companion object {

        @Throws(IllegalArgumentException::class)
        fun fromLabel(raw: String): OwnerType {
            // Matches the label, not the constant name, without regard to case, so
            // "commercialwithprivateuse" gives COMMERCIAL_WITH_PRIVATE_USE, while
            // "COMMERCIAL_WITH_PRIVATE_USE" throws.
            return values().firstOrNull { it.label.toLowerCase(Locale.ROOT) == raw.toLowerCase(Locale.ROOT) } ?:
                throw IllegalArgumentException("No SignalSource associated with type $raw")
        }
    }
}
