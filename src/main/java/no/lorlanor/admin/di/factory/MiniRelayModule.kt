/*
 * Dagger bindings for the device relay endpoint. It follows the main API's pattern: a
 * second-precision Gson, an OkHttpClient with a MiniRelayInterceptor and the
 * AccessTokenAuthenticator, and a singleton Retrofit from which PeripheralApi proxies are created.
 * MiniRelayInterceptor takes the same TokenProvider and PreferencesStore pair as the main API's
 * request interceptor. Each relay call passes through the interceptor chain before it reaches the
 * network.
 */
package no.lorlanor.admin.di.factory

import java.util.concurrent.TimeUnit

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import no.lorlanor.admin.c.a.api.PeripheralApi
import no.lorlanor.admin.di.details.AccessTokenAuthenticator
import no.lorlanor.admin.di.details.TokenProvider
import no.lorlanor.admin.network.ErrorResponseInterceptor
import no.lorlanor.admin.network.MiniRelayInterceptor
import no.lorlanor.admin.utils.PreferencesStore
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class MiniRelayModule {

    /**
     * The pattern has no milliseconds or zone, so dates are written to the second in the default
     * time zone of the formatter Gson builds.
     */
    @Provides
    @Singleton
    fun provideMiniRelayGson() =
        GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            .create()

    /**
     * Interceptor order matches the other clients. Error handling is outermost,
     * MiniRelayInterceptor comes next and logging is innermost. 401 responses go to the shared
     * authenticator.
     */
    @Provides
    @Singleton
    fun provideMiniRelayHttpClient(
        errorInterceptor: ErrorResponseInterceptor,
        peripheralRequestInterceptor: MiniRelayInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        accessTokenAuthenticator: AccessTokenAuthenticator
    ): OkHttpClient =
        OkHttpClient()
            .newBuilder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .addInterceptor(errorInterceptor)
            .addInterceptor(peripheralRequestInterceptor)
            .addInterceptor(loggingInterceptor)
            .authenticator(accessTokenAuthenticator)
            .build()

    /**
     * Scoped, unlike the audit-log Retrofit, so all PeripheralApi proxies share one Retrofit
     * instance.
     */
    @Provides
    @Singleton
    fun provideMiniRelayRetrofit(client: OkHttpClient, gson: Gson): Retrofit =
        Retrofit.Builder()
            .baseUrl("https://devices.example")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()

    /**
     * Unscoped, so each injection gets a new PeripheralApi proxy.
     */
    @Provides
    fun providePeripheralService(retrofit: Retrofit): PeripheralApi =
        retrofit.create(PeripheralApi::class.java)

    /**
     * Singleton, so every relay request passes through this one interceptor instance.
     */
    @Provides
    @Singleton
    fun providePeripheralRequestInterceptor(
        tokenProvider: TokenProvider,
        preferencesUtil: PreferencesStore
    ): MiniRelayInterceptor =
        MiniRelayInterceptor(tokenProvider, preferencesUtil)
}
