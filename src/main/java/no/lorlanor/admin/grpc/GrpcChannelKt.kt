/*
 * Builds the gRPC channel to one fixed host on port 443 over TLS, pinging every two seconds even
 * with no open call, with callbacks run on the coroutine default dispatcher.
 */
package no.lorlanor.admin.grpc

import io.grpc.ManagedChannel
import io.grpc.okhttp.NegotiationType
import io.grpc.okhttp.OkHttpChannelBuilder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.asExecutor

fun createChannel(): ManagedChannel = OkHttpChannelBuilder.forAddress("rpc.vendor.example", 443)
    .negotiationType(NegotiationType.TLS)
    .keepAliveTime(2, TimeUnit.SECONDS)
    .keepAliveWithoutCalls(true)
    .executor(kotlinx.coroutines.Dispatchers.Default.asExecutor())
    .build()
