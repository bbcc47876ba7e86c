/*
 * Prepares requests for the login server: when the app-level CUSTOM_ENVIRONMENT flag is set the
 * host is swapped for one picked by environment type, and a stored access token is attached as a
 * bearer header except on token paths. Path, query and scheme of the original request stay as they
 * were.
 */
package no.lorlanor.admin.network

import no.lorlanor.admin.common.environment.Environment
import no.lorlanor.admin.utils.PreferencesStore
import okhttp3.Interceptor
import okhttp3.Response

class IdentityInterceptor(private val preferencesUtil: PreferencesStore) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        val isCustomEnvironment =
            preferencesUtil.getBoolean("CUSTOM_ENVIRONMENT", false, PreferencesStore.StorageType.APP)

        if (isCustomEnvironment) {
            val url = request.url.newBuilder()
            val hostname = resolveIdentityServerUrl().replace(request.url.scheme + "://", "")
            url.host(hostname)
            requestBuilder.url(url.build())
        }

        // Unlike the flags above, the token is read with the two-argument getString, not from APP
        // storage.
        preferencesUtil.getString("access_token", null)?.let { token ->
            if (!request.url.toUrl().path.contains("token")) {
                requestBuilder.addHeader("Authorization", "Bearer $token")
            }
        }

        return chain.proceed(requestBuilder.build())
    }

    private fun resolveIdentityServerUrl(): String {
        var url = "https://login.vendor.example"
        val environmentType =
            preferencesUtil.getString("CUSTOM_ENVIRONMENT_TYPE", null, PreferencesStore.StorageType.APP)

        // Only STAGING leads to a different host; PROD, a null type or any other value all give
        // the production login host.
        if (environmentType != Environment.PROD.name) {
            url = when (environmentType) {
                Environment.STAGING.name -> "https://login-staging.vendor.example"
                else -> "https://login.vendor.example"
            }
        }

        return url
    }
}
