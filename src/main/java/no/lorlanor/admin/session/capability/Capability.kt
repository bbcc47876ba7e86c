package no.lorlanor.admin.session.capability

import java.util.Locale

/**
 * List with all available capabilities
 */
enum class Capability(
  val queryName: String
) {
  EQUIPMENT("query-equipment"),
  EQUIPMENT_LOCATIONS("query-equipment-locations"),
  PEOPLE("query-people"),
  VEHICLES("query-vehicles"),
  VEHICLE_LOCATIONS("query-vehicle-locations"),
  VEHICLE_LOCATIONS_HISTORY("query-vehicle-location-history"),
  VEHICLE_DRIVE_STATES("query-vehicle-drive-states"),
  TRIPS("query-trips"),
  TRIP_ROUTES("query-trip-route");

  companion object {
    /**
     * Returns the capability associated with a specific query name
     *
     * @param raw the query name of a capability, compared ignoring case
     *
     * @return the capability
     */
    fun fromValue(raw: String): Capability {
      // Both sides are lowercased with Locale.ROOT, so matching does not depend on the device
      // locale. An unknown name throws instead of returning null.
      return values().find { it.queryName.lowercase(Locale.ROOT) == raw.lowercase(Locale.ROOT) }
        ?: throw IllegalArgumentException("No capability associated with type $raw")
    }
  }
}
