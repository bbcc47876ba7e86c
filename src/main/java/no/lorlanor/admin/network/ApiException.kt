/*
 * Base throwable for API errors, with optional message and cause.
 */
package no.lorlanor.admin.network

open class ApiException(
    message: String? = null,
    cause: Throwable? = null,
) : Throwable(message = message, cause = cause)
