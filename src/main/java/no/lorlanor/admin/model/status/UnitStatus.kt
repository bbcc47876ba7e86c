/*
 * Lists unit activation states; parse returns null for null input, otherwise compares names
 * case-insensitively and throws IllegalArgumentException when nothing matches.
 */
package no.lorlanor.admin.model.status

enum class UnitStatus {
    UNKNOWN,
    ACTIVE,
    DEACTIVATED;

    companion object {

        fun parse(raw: String?): UnitStatus? {
            return raw?.let {
                enumValues<UnitStatus>().findLast {
                    it.name.lowercase() == raw.lowercase()
                } ?: throw IllegalArgumentException("No UnitStatus associated with type $raw")
            }
        }
    }
}
