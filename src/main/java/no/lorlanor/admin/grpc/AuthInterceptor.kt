package no.lorlanor.admin.grpc

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ForwardingClientCall
import io.grpc.ForwardingClientCallListener
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.Status
import no.lorlanor.admin.di.details.TokenProvider

/**
 * Retries a call once after UNAUTHENTICATED; the retry goes through the channel below this
 * interceptor, so a second failure reaches the caller instead of looping.
 */
class AuthInterceptor(
    private val tokenProvider: TokenProvider
) : ClientInterceptor {

    /**
     * Intercept the call building and retry the call when the server responds with an UNAUTHENTICATED
     * status code. If the server responds in any other way then the caller needs to intercept it.
     */
    override fun <ReqT, RespT> interceptCall(
        method: MethodDescriptor<ReqT, RespT>?,
        callOptions: CallOptions?,
        channel: Channel,
    ): ClientCall<ReqT, RespT> {
        val delegate = channel.newCall(method, callOptions)
        // A retry builds its own delegate from the same channel, method and options.
        return AuthCall(channel, method, callOptions, delegate)
    }

    private inner class AuthCall<ReqT, RespT>(
        private val channel: Channel,
        private val method: MethodDescriptor<ReqT, RespT>?,
        private val callOptions: CallOptions?,
        delegate: ClientCall<ReqT, RespT>,
    ) : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(delegate) {

        /**
         * Only the most recent message is kept; earlier messages of a client stream are not
         * replayed.
         */
        private var pendingMessage: ReqT? = null

        /**
         * Keep track of the total amount of messages requested in order to replicate the stream state on the
         * retried call.
         */
        private var requestedCount = 0

        /**
         * Headers the caller started the call with, reused for the retried call.
         */
        private var startHeaders: Metadata? = null

        /**
         * The retried call, once created; later calls from the caller are forwarded to it.
         */
        @Volatile
        private var retryDelegate: ClientCall<ReqT, RespT>? = null

        override fun delegate(): ClientCall<ReqT, RespT> = retryDelegate ?: super.delegate()

        override fun request(numMessages: Int) {
            // Counted before forwarding so the retry can ask for the same total demand.
            requestedCount += numMessages
            super.request(numMessages)
        }

        /**
         * Keep the pending message in order to replay it on the retried call.
         */
        override fun sendMessage(message: ReqT) {
            pendingMessage = message
            super.sendMessage(message)
        }

        /**
         * Intercept the response handling of the delegated call.
         */
        override fun start(responseListener: ClientCall.Listener<RespT>, headers: Metadata) {
            // A copy, as the call's credentials are later added to the caller's object.
            startHeaders = Metadata().apply { merge(headers) }
            super.start(AuthCallListener(responseListener), headers)
        }

        /**
         * Use this as the response listener to ensure all messages are passed to the delegator.
         */
        private inner class AuthCallListener(
            private val responseListener: ClientCall.Listener<RespT>
        ) : ForwardingClientCallListener.SimpleForwardingClientCallListener<RespT>(responseListener) {

            /**
             * Delegate the response directly or handle the unauthorized state by renewing the token and trying
             * again.
             */
            override fun onClose(status: Status?, trailers: Metadata) {
                if (status.isUnauthenticatedStatus()) {
                    // The original close is swallowed here; the retried call closes the caller's
                    // listener instead.
                    onAuthFailure(responseListener)
                } else {
                    super.onClose(status, trailers)
                }
            }
        }

        /**
         * Perform all actions that should be taken if we were unable to authenticate the request.
         */
        private fun onAuthFailure(responseListener: ClientCall.Listener<RespT>) {
            // The rejected token is dropped and renewed with the refresh token before the retry
            // starts, so the new call carries the new token.
            clearToken()
            tokenProvider.refreshToken()
            retryCall(startHeaders ?: Metadata(), responseListener)
        }

        /**
         * Clear the current token.
         */
        private fun clearToken() {
            tokenProvider.clear()
        }

        /**
         * Create a new call and replay the pending message on it.
         */
        private fun retryCall(headers: Metadata, responseListener: ClientCall.Listener<RespT>) {
            val delegate = channel.newCall(method, callOptions)
            retryDelegate = delegate
            val newHeaders = Metadata().apply {
                this.merge(headers)
            }
            // Started with the caller's listener directly, so the retry's messages and close
            // bypass AuthCallListener.
            delegate?.start(responseListener, newHeaders)
            // Replays the whole demand at once, e.g. two request(1) calls become request(2). With
            // no message sent yet, nothing is sent or half-closed: the caller's own later calls
            // reach the retry.
            delegate?.request(requestedCount)
            pendingMessage?.let {
                delegate?.sendMessage(it)
                delegate?.halfClose()
            }
        }

        /**
         * A null status does not count as unauthenticated and is forwarded normally.
         */
        private fun Status?.isUnauthenticatedStatus(): Boolean = this?.code == Status.UNAUTHENTICATED.code
    }
}
