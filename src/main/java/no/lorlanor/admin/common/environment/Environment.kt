/*
 * Lists the three backend targets that DevOptionsDialog can select and display.
 */
package no.lorlanor.admin.common.environment

enum class Environment {
    PROD,
    STAGING,
    FEATURE
}
