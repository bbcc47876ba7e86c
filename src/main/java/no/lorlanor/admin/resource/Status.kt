package no.lorlanor.admin.resource

/**
 * The four stages of a Resource load, from idle through to success or failure.
 */
enum class Status {
    DEFAULT, PROGRESS, SUCCESS, ERROR
}
