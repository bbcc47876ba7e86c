/*
 * Unit status values with a lookup that lets null through.
 */
package app.asset.state

import java.util.Locale

enum class UnitStatus {
	UNKNOWN,
	ACTIVE,
	DEACTIVATED;

	companion object {
		fun fromName(name: String?): UnitStatus? {
			// A null name gives null, but a non-null name that matches no constant throws.
			if (name == null) return null
			return values().find {
				it.name.lowercase(Locale.ROOT) == name.lowercase(Locale.ROOT)
			} ?: throw IllegalArgumentException("No UnitStatus associated with type $name")
		}
	}
}
