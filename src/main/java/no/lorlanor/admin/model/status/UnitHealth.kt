/*
 * Lists unit health states; parse compares enum names case-insensitively, so "healthy" gives
 * HEALTHY, and throws IllegalArgumentException otherwise.
 */
package no.lorlanor.admin.model.status

enum class UnitHealth {
    UNKNOWN,
    HEALTHY,
    DEGRADED,
    UNHEALTHY;

    companion object {

        fun parse(raw: String): UnitHealth {
            return enumValues<UnitHealth>().findLast {
                it.name.lowercase() == raw.lowercase()
            } ?: throw IllegalArgumentException("No UnitHealth associated with type $raw")
        }
    }
}
