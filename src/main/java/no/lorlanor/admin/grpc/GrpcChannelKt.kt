package no.lorlanor.admin.grpc

import io.grpc.ManagedChannel
import io.grpc.okhttp.NegotiationType
import io.grpc.okhttp.OkHttpChannelBuilder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.asExecutor

/**
 * Every call builds a new TLS channel on port 443; the caller owns shutting it down.
 */
fun createChannel(): ManagedChannel = OkHttpChannelBuilder.forAddress("rpc.vendor.example", 443)
    .negotiationType(NegotiationType.TLS)
    .m(2, TimeUnit.SECONDS)
    .n(true)
    .b(kotlinx.coroutines.r0.a().asExecutor())
    .build()
