/*
 * Categories for sorting gRPC failures, with GRPC and UNHANDLED catch-alls.
 */
package no.lorlanor.admin.tools.errors.grpc

enum class ErrorType {
    CANCELLED,
    INVALID_ARGUMENT,
    PERMISSION_DENIED,
    UNAVAILABLE,
    UNAUTHENTICATED,
    INTERNAL,
    GRPC,
    UNHANDLED
}
