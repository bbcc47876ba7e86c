/*
 * Location signal sources with two lookups: one from prefixed keys, one from plain names.
 */
package app.asset.state

import java.util.Locale

enum class SignalSource {
	GSM,
	GPS,
	UNSPECIFIED;

	companion object {
		/**
		 * Never throws: any other key, even a bare "GPS", falls back to UNSPECIFIED.
		 */
		fun fromKey(raw: String): SignalSource =
			when (raw) {
				"LOCATION_SIGNAL_SOURCE_UNSPECIFIED" -> UNSPECIFIED
				"LOCATION_SIGNAL_SOURCE_GSM" -> GSM
				"LOCATION_SIGNAL_SOURCE_GPS" -> GPS
				else -> UNSPECIFIED
			}

		/**
		 * Unlike fromKey, an unmatched name throws.
		 */
		fun fromName(raw: String): SignalSource =
			values().find { it.name.lowercase(Locale.ROOT) == raw.lowercase(Locale.ROOT) }
				?: throw IllegalArgumentException("No SignalSource associated with type $raw")
	}
}
