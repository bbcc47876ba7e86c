/*
 * Dagger bindings for the sign-in endpoint: an OkHttpClient with an IdentityInterceptor built from
 * PreferencesStore, and a Retrofit from which AuthApi proxies are created. Unlike the other
 * clients, this one takes no TokenProvider and sets no authenticator. A 401 response therefore
 * reaches the caller unchanged instead of being retried.
 */
package no.lorlanor.admin.di.factory

import java.util.concurrent.TimeUnit

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import no.lorlanor.admin.c.a.api.AuthApi
import no.lorlanor.admin.network.ErrorResponseInterceptor
import no.lorlanor.admin.network.IdentityInterceptor
import no.lorlanor.admin.utils.PreferencesStore
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class IdentityModule {

    /**
     * OkHttpClient.Builder() starts from the same defaults as the OkHttpClient().newBuilder()
     * calls used elsewhere. The error interceptor is outermost, and logging sees the request after
     * IdentityInterceptor.
     */
    @Provides
    @Singleton
    fun provideIdentityHttpClient(
        errorInterceptor: ErrorResponseInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        httpAuthRequestInterceptor: IdentityInterceptor
    ): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .addInterceptor(errorInterceptor)
            .addInterceptor(httpAuthRequestInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()

    /**
     * Uses a default Gson rather than one with a custom date pattern, so Date fields use Gson's
     * built-in formats.
     */
    @Provides
    @Singleton
    fun provideIdentityRetrofit(client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl("https://signin.example")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()

    /**
     * Unscoped, so every injection calls create() again and gets a new AuthApi proxy.
     */
    @Provides
    fun provideIdentityAuthService(retrofit: Retrofit): AuthApi =
        retrofit.create(AuthApi::class.java)

    /**
     * Singleton, so one IdentityInterceptor serves every request of the identity client.
     */
    @Provides
    @Singleton
    fun provideHttpAuthRequestInterceptor(preferencesUtil: PreferencesStore): IdentityInterceptor {
        return IdentityInterceptor(preferencesUtil)
    }
}
