/*
 * Dagger bindings for the audit-log endpoint: a Gson with second-precision dates, an OkHttpClient
 * with an AuthorizationInterceptor, and a Retrofit from which the AuditLogApi proxy is created.
 * The error and logging interceptors and the AccessTokenAuthenticator are not built here; they are
 * injected from other bindings in the graph. Requests flow from the proxy through Retrofit into
 * the client's interceptor chain.
 */
package no.lorlanor.admin.di.factory

import java.util.concurrent.TimeUnit

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import no.lorlanor.admin.c.a.api.AuditLogApi
import no.lorlanor.admin.di.details.AccessTokenAuthenticator
import no.lorlanor.admin.di.details.TokenProvider
import no.lorlanor.admin.network.AuthorizationInterceptor
import no.lorlanor.admin.network.ErrorResponseInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class AuditLogModule {

    @Provides
    @Singleton
    fun provideAuditLogGson() =
        GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            .create()

    /**
     * The interceptor order matches the main API client. The error interceptor is outermost,
     * AuthorizationInterceptor comes next and logging is innermost. 401 responses go to the
     * authenticator.
     */
    @Provides
    @Singleton
    fun provideAuditLogHttpClient(
        errorInterceptor: ErrorResponseInterceptor,
        tracingRequestInterceptor: AuthorizationInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        accessTokenAuthenticator: AccessTokenAuthenticator
    ): OkHttpClient =
        OkHttpClient()
            .newBuilder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .addInterceptor(errorInterceptor)
            .addInterceptor(tracingRequestInterceptor)
            .addInterceptor(loggingInterceptor)
            .authenticator(accessTokenAuthenticator)
            .build()

    /**
     * Built from TokenProvider alone, unlike the main API's request interceptor, which also takes
     * PreferencesStore.
     */
    @Provides
    @Singleton
    fun provideTracingRequestInterceptor(tokenProvider: TokenProvider): AuthorizationInterceptor {
        return AuthorizationInterceptor(tokenProvider)
    }

    /**
     * Unscoped, so every injection builds a new Retrofit, though each one shares the singleton
     * client and Gson.
     */
    @Provides
    fun provideAuditLogRetrofit(client: OkHttpClient, gson: Gson): Retrofit =
        Retrofit.Builder()
            .baseUrl("https://events.example")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()

    /**
     * Each call creates a fresh Retrofit through the unscoped provider above and then a new
     * AuditLogApi proxy from it.
     */
    @Provides
    fun provideTracingLogService(retrofit: Retrofit): AuditLogApi =
        retrofit.create(AuditLogApi::class.java)
}
