/*
 * Process-wide mutable flags held in a singleton, both starting false.
 */
package no.lorlanor.admin.utils

object FlagStore {
    var debugEnabled: Boolean = false
    var trackingEnabled = false
}
