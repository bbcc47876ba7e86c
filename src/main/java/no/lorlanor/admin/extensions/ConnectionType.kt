package no.lorlanor.admin.extensions

/**
 * Private, so only code in this file can use these values.
 */
private enum class ConnectionType {
    NO_CONNECTION,
    WIFI,
    CELLULAR;
}
