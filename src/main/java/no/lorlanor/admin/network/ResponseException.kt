/*
 * Throwable with a required message and no cause, outside ApiException.
 */
package no.lorlanor.admin.network

class ResponseException(
    message: String,
) : Throwable(message)
