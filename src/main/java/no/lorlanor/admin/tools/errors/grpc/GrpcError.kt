/*
 * Pairs an error category with an optional detail message, null by default.
 */
package no.lorlanor.admin.tools.errors.grpc

data class GrpcError(
        val type: ErrorType,
        val message: String? = null
)
