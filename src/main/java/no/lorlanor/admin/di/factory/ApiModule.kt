/*
 * Dagger bindings for the main backend: a singleton OkHttpClient and Retrofit from which
 * VehicleApi, CapabilitiesApi and TripApi proxies are created, plus a shared gRPC channel for the
 * equipment coroutine stub. Token handling is split over objects built from TokenProvider:
 * OpenApiInterceptor and AccessTokenAuthenticator on the HTTP side, and AuthInterceptor and
 * AuthCallGrpcCredentials, which provideEquipmentService attaches to each new stub. Scoped
 * bindings are built once per component and shared. Unscoped ones, such as the API proxies, the
 * stub and ErrorResponseInterceptor, are rebuilt on every injection.
 */
package no.lorlanor.admin.di.factory

import Mobile.Api.Contracts.Equipment.V1.EquipmentServiceGrpcKt

import io.grpc.ManagedChannel

import java.util.concurrent.TimeUnit

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import no.lorlanor.admin.c.a.api.VehicleApi
import no.lorlanor.admin.c.a.api.CapabilitiesApi
import no.lorlanor.admin.c.a.api.TripApi
import no.lorlanor.admin.di.details.AccessTokenAuthenticator
import no.lorlanor.admin.di.details.AuthCallGrpcCredentials
import no.lorlanor.admin.di.details.TokenProvider
import no.lorlanor.admin.grpc.AuthInterceptor
import no.lorlanor.admin.grpc.createChannel
import no.lorlanor.admin.network.ErrorResponseInterceptor
import no.lorlanor.admin.network.OpenApiInterceptor
import no.lorlanor.admin.di.singletons.OperatingStateMapper
import no.lorlanor.admin.tools.errors.grpc.GrpcErrorMapper
import no.lorlanor.admin.utils.AnalyticsTracker
import no.lorlanor.admin.utils.PreferencesStore
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds no state of its own; each binding is built only from its parameters, which Dagger resolves
 * from the graph.
 */
@Module
class ApiModule {

    /**
     * Singleton, so every consumer of the authenticator gets the same instance.
     */
    @Provides
    @Singleton
    fun provideAccessTokenAuthenticator(
        tokenProvider: TokenProvider,
        eventLogger: AnalyticsTracker
    ) = AccessTokenAuthenticator(tokenProvider, eventLogger)

    /**
     * Unscoped, so each injection gets a new VehicleApi proxy over the singleton Retrofit.
     */
    @Provides
    fun provideAssetsService(retrofit: Retrofit): VehicleApi =
        retrofit.create(VehicleApi::class.java)

    /**
     * One credentials object is reused by every equipment stub, since the stub provider is
     * unscoped but asks for this singleton.
     */
    @Provides
    @Singleton
    fun provideAuthCallGrpcCredentials(tokenProvider: TokenProvider): AuthCallGrpcCredentials =
        AuthCallGrpcCredentials(tokenProvider)

    @Provides
    fun provideCapabilitiesService(retrofit: Retrofit): CapabilitiesApi =
        retrofit.create(CapabilitiesApi::class.java)

    @Provides
    @Singleton
    fun provideOperatingStateMapper() = OperatingStateMapper()

    // retryAuthTokenInterceptor is attached to the stub
    @Provides
    fun provideEquipmentService(
        grpcChannel: ManagedChannel,
        authCallGrpcCredentials: AuthCallGrpcCredentials,
        retryAuthTokenInterceptor: AuthInterceptor
    ): EquipmentServiceGrpcKt.EquipmentServiceCoroutineStub =
        EquipmentServiceGrpcKt.EquipmentServiceCoroutineStub(grpcChannel)
            .withInterceptors(retryAuthTokenInterceptor)
            .withCallCredentials(authCallGrpcCredentials)

    /**
     * Singleton so every unscoped equipment stub reuses this one channel instead of opening its
     * own.
     */
    @Provides
    @Singleton
    fun provideGrpcChannel() =
        createChannel()

    @Provides
    @Singleton
    fun provideGrpcErrorMapper() = GrpcErrorMapper()

    /**
     * Date fields are written with milliseconds and a numeric zone offset, so a value ends like
     * .123+0100.
     */
    @Provides
    @Singleton
    fun provideApiGson(): Gson =
        GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .create()

    /**
     * Unscoped, so each HTTP client that injects this gets its own ErrorResponseInterceptor.
     */
    @Provides
    fun provideErrorInterceptor(): ErrorResponseInterceptor =
        ErrorResponseInterceptor()

    /**
     * Built at the library's default level, NONE, so as provided here it logs nothing.
     */
    @Provides
    @Singleton
    fun provideLoggingInterceptor() = HttpLoggingInterceptor()

    /**
     * OkHttp runs application interceptors in the order they are added. errorInterceptor is
     * outermost and sees the final response last. The logging interceptor sees the request only
     * after OpenApiInterceptor has handled it. On a 401 response OkHttp asks the authenticator for
     * a request to retry.
     */
    @Provides
    @Singleton
    fun provideApiHttpClient(
        errorInterceptor: ErrorResponseInterceptor,
        requestInterceptor: OpenApiInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        accessTokenAuthenticator: AccessTokenAuthenticator
    ): OkHttpClient =
        OkHttpClient()
            .newBuilder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .addInterceptor(errorInterceptor)
            .addInterceptor(requestInterceptor)
            .addInterceptor(loggingInterceptor)
            .authenticator(accessTokenAuthenticator)
            .build()

    @Provides
    @Singleton
    fun provideRequestInterceptor(
        tokenProvider: TokenProvider,
        preferencesUtil: PreferencesStore
    ): OpenApiInterceptor =
        OpenApiInterceptor(tokenProvider, preferencesUtil)

    /**
     * Bodies go through the millisecond-precision Gson above, and the RxJava2 adapter from
     * create() runs each call synchronously on the subscribing thread.
     */
    @Provides
    @Singleton
    fun provideApiRetrofit(client: OkHttpClient, gson: Gson): Retrofit =
        Retrofit.Builder()
            .baseUrl("https://backend.example")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()

    @Provides
    @Singleton
    fun provideRetryAuthTokenInterceptor(tokenProvider: TokenProvider): AuthInterceptor {
        return AuthInterceptor(tokenProvider)
    }

    /**
     * Like the other API proxies, unscoped and built from the singleton Retrofit.
     */
    @Provides
    fun provideTripService(retrofit: Retrofit): TripApi =
        retrofit.create(TripApi::class.java)
}
