package no.lorlanor.admin.extensions

/**
 * Internal, for the connection check in CommonUtils.kt.
 */
internal enum class ConnectionType {
    NO_CONNECTION,
    WIFI,
    CELLULAR;
}
