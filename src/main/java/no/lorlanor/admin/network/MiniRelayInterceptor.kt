/*
 * Points relay requests at the host of the selected environment and adds the provider's bearer
 * token. With CUSTOM_ENVIRONMENT unset the request URL is left as it was; when set, resolveBaseUrl
 * picks the host and only the host is replaced. Content-Type is always forced to form-encoded.
 */
package no.lorlanor.admin.network

import no.lorlanor.admin.di.details.TokenProvider
import no.lorlanor.admin.common.environment.Environment
import no.lorlanor.admin.utils.PreferencesStore
import okhttp3.Interceptor
import okhttp3.Response

class MiniRelayInterceptor(
    private val tokenProvider: TokenProvider,
    private val preferencesUtil: PreferencesStore
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        requestBuilder.header("Content-Type", "application/x-www-form-urlencoded")

        val isCustomEnvironment =
            preferencesUtil.getBoolean("CUSTOM_ENVIRONMENT", false, PreferencesStore.StorageType.APP)

        if (isCustomEnvironment) {
            val url = request.url.newBuilder()
            val hostname = resolveBaseUrl().replace(request.url.scheme + "://", "")
            // A configured plain http URL still carries its scheme after the request's scheme was stripped
            val trimmedHostname = if (hostname.contains("http")) {
                resolveBaseUrl().replace("http://", "")
            } else hostname

            url.host(trimmedHostname)
            requestBuilder.url(url.build())
        }
        // addHeader appends, so an Authorization header already on the request is kept beside this
        // one.
        if (tokenProvider.hasToken()) {
            requestBuilder.addHeader("Authorization", "Bearer ${tokenProvider.getToken()}")
        }

        return chain.proceed(requestBuilder.build())
    }

    /**
     * PROD gives the default relay host, STAGING its staging host, and any other type, null
     * included, the APP-stored CUSTOM_ENVIRONMENT_URL or the default host when that is unset.
     */
    private fun resolveBaseUrl(): String {
        var url = "https://relay.vendor.example"
        val environmentType =
            preferencesUtil.getString("CUSTOM_ENVIRONMENT_TYPE", null, PreferencesStore.StorageType.APP)

        val isProduction = environmentType == Environment.PROD.name

        if (!isProduction) {
            url = when (environmentType) {
                Environment.STAGING.name -> "https://relay-staging.vendor.example"
                else -> preferencesUtil.getString("CUSTOM_ENVIRONMENT_URL", null, PreferencesStore.StorageType.APP)
                    ?: "https://relay.vendor.example"
            }
        }

        return url
    }
}
