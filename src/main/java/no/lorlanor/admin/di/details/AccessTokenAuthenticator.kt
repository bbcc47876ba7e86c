package no.lorlanor.admin.di.details

import no.lorlanor.admin.utils.AnalyticsTracker
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * On a 401 renews the access token once through the TokenProvider and repeats the request with
 * the new token; a second 401 for the same request is handed back to the caller.
 */
class AccessTokenAuthenticator(
    private val tokenProvider: TokenProvider,
    private val eventLogger: AnalyticsTracker
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) return null
        val sentToken = response.request.header("Authorization")?.removePrefix("Bearer ")
        val current = tokenProvider.getToken()
        // Another call renewed the token meanwhile: repeat with that one.
        if (current != null && current != sentToken) return response.request.withToken(current)
        if (!tokenProvider.refreshToken()) {
            eventLogger.logEvent("token_refresh_failure")
            return null
        }
        return tokenProvider.getToken()?.let { response.request.withToken(it) }
    }

    private fun Request.withToken(token: String): Request =
        newBuilder().header("Authorization", "Bearer $token").build()
}
