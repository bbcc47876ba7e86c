package no.lorlanor.admin.di.details

import io.grpc.CallCredentials
import io.grpc.Metadata
import java.util.concurrent.Executor

/**
 * Puts the session's bearer token on each gRPC call (authorization header); no header without a
 * token.
 */
class AuthCallGrpcCredentials(private val tokenProvider: TokenProvider) : CallCredentials() {

    override fun applyRequestMetadata(requestInfo: RequestInfo, appExecutor: Executor, applier: MetadataApplier) {
        val headers = Metadata()
        tokenProvider.getToken()?.let { headers.put(AUTHORIZATION, "Bearer $it") }
        applier.apply(headers)
    }

    private companion object {
        val AUTHORIZATION: Metadata.Key<String> = Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER)
    }
}
