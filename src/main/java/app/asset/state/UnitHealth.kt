/*
 * Unit health levels, looked up from text by constant name.
 */
package app.asset.state

import java.util.Locale

enum class UnitHealth {
	UNKNOWN,
	HEALTHY,
	DEGRADED,
	UNHEALTHY;

	companion object {
		/**
		 * Ignores case under Locale.ROOT; throws IllegalArgumentException when nothing matches.
		 */
		fun fromName(raw: String): UnitHealth =
			values().find { it.name.lowercase(Locale.ROOT) == raw.lowercase(Locale.ROOT) }
				?: throw IllegalArgumentException("No UnitHealth associated with type $raw")
	}
}
