/*
 * Ownership kinds, each paired with a text label used for lookup.
 */
package app.asset.state

import java.util.Locale

enum class OwnershipType(val label: String) {
	UNKNOWN("Unknown"),
	PRIVATE("Private"),
	COMPANY("Company"),
	COMMERCIAL("Commercial"),
	COMMERCIAL_WITH_PRIVATE_USE("CommercialWithPrivateUse");

	companion object {
		/**
		 * Compares against the label, not the constant name, ignoring case:
		 * "commercialwithprivateuse" matches, but "COMMERCIAL_WITH_PRIVATE_USE" throws.
		 */
		fun fromLabel(raw: String): OwnershipType =
			values().find { signal ->
				signal.label.lowercase(Locale.ROOT) == raw.lowercase(Locale.ROOT)
			} ?: throw IllegalArgumentException("No SignalSource associated with type $raw")
	}
}
