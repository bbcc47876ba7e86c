/*
 * Turns any Throwable into a GrpcError. A StatusException is matched on the integer value of its
 * status code, and any other Throwable becomes UNHANDLED with no message.
 */
package no.lorlanor.admin.tools.errors.grpc

import io.grpc.Status
import io.grpc.StatusException

class GrpcErrorMapper {
    fun toGrpcError(ex: Throwable) = if (ex is StatusException) {
        // Codes with no branch fall through to GRPC, which carries the exception message. For
        // example, a NOT_FOUND status maps to GRPC.
        val code = ex.status.code.value()
        when (code) {
            Status.CANCELLED.code.value() -> GrpcError(ErrorType.CANCELLED)
            // Only INVALID_ARGUMENT keeps the status description; the other known codes drop it.
            Status.INVALID_ARGUMENT.code.value() -> GrpcError(ErrorType.INVALID_ARGUMENT, ex.status.description)
            Status.PERMISSION_DENIED.code.value() -> GrpcError(ErrorType.PERMISSION_DENIED)
            Status.UNAVAILABLE.code.value() -> GrpcError(ErrorType.UNAVAILABLE)
            Status.UNAUTHENTICATED.code.value() -> GrpcError(ErrorType.UNAUTHENTICATED)
            Status.INTERNAL.code.value() -> GrpcError(ErrorType.INTERNAL)
            else -> GrpcError(ErrorType.GRPC, ex.message)
        }
    } else {
        GrpcError(ErrorType.UNHANDLED)
    }
}
