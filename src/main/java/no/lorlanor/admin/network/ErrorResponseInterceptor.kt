/*
 * Passes 2xx responses through and turns others into exceptions: 400 and 401 give
 * ClientErrorException with the body text, the rest ResponseException with the status message.
 */
package no.lorlanor.admin.network

import okhttp3.Interceptor
import okhttp3.Response

class ErrorResponseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        when {
            response.isSuccessful -> return response
            // string() reads the body to the end and closes it, so no separate close is needed
            // here.
            response.code == 400 || response.code == 401 -> throw ClientErrorException(response.body?.string())
            else -> throw ResponseException(response.message).also { response.close() }
        }
    }
}
