package no.lorlanor.admin.filter

/**
 * Enum of possible filter types.
 */
enum class FilterType {
    VEHICLES_ALL,
    VEHICLES_MOVING,
    VEHICLES_PARKED,
    VEHICLES_IDLING,
    EQUIPMENT_ALL,
    EQUIPMENT_OPERATING,
    EQUIPMENT_OFF,
    ASSETS_HIDE_DEACTIVATED,
    DEPARTMENT,
    DEPARTMENTS_ALL;

    companion object {

        /**
         * Constructs an FilterType from the provided string.
         *
         * @return A FilterType.
         * @throws IllegalArgumentException If the string do not represent a FilterType type.
         */
        @Throws(IllegalArgumentException::class)
        fun parse(raw: String): FilterType {
            // The match ignores case, e.g. "vehicles_moving" gives VEHICLES_MOVING. Any other
            // string, the empty one included, falls through to the throw.
            values().forEach {
                if (it.name.lowercase() == raw.lowercase()) {
                    return it
                }
            }

            throw IllegalArgumentException("No FilterType associated with type $raw")
        }
    }
}
