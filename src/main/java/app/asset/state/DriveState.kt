/*
 * Drive states with a text lookup by constant name.
 */
package app.asset.state

import java.util.Locale

enum class DriveState {
	MOVING,
	IDLING,
	PARKED;

	companion object {

		/**
		 * Matches ignoring case under Locale.ROOT; an unmatched name throws
		 * IllegalArgumentException.
		 */
		fun fromName(raw: String): DriveState =
			values().find { it.name.lowercase(Locale.ROOT) == raw.lowercase(Locale.ROOT) }
				?: throw IllegalArgumentException("No DriveState associated with type $raw")

	}
}
