/*
 * API error for client rejections, carrying the response body as message.
 */
package no.lorlanor.admin.network

class ClientErrorException(
    message: String?,
) : ApiException(message = message)
