/*
 * ApiException subtype that adds no fields, so its class is its only distinguishing mark.
 */
package no.lorlanor.admin.tools.errors

import no.lorlanor.admin.network.ApiException

class GenericErrorResponse : ApiException()
