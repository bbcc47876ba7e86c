/*
 * ApiException subtype with no state, differing from GenericErrorResponse only by its class.
 */
package no.lorlanor.admin.tools.errors

import no.lorlanor.admin.network.ApiException

class ServerErrorResponse : ApiException()
