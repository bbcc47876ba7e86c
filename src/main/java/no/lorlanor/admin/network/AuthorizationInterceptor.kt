/*
 * Rewrites each OkHttp request to declare a form-encoded body and, when the token provider holds a
 * token, to carry it as a bearer Authorization header.
 */
package no.lorlanor.admin.network

import no.lorlanor.admin.di.details.TokenProvider
import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor(private val tokenProvider: TokenProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        // header() replaces any Content-Type the caller set, while addHeader below appends.
        requestBuilder.header("Content-Type", "application/x-www-form-urlencoded")

        if (tokenProvider.hasToken()) {
            requestBuilder.addHeader("Authorization", "Bearer ${tokenProvider.getToken()}")
        }

        return chain.proceed(requestBuilder.build())
    }
}
