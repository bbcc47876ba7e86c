package no.lorlanor.admin.di.details

import no.lorlanor.admin.c.a.api.AuthApi
import no.lorlanor.admin.dto.RefreshTokenRequest
import no.lorlanor.admin.utils.AnalyticsTracker
import no.lorlanor.admin.utils.ApiKeyManager
import no.lorlanor.admin.utils.PreferencesStore
import timber.log.Timber

/**
 * Holds the session tokens in the user preferences (access_token, as the identity interceptor reads
 * it) and renews the access token with the stored refresh token.
 */
class TokenProvider(
    private val preferencesUtil: PreferencesStore,
    private val authApi: AuthApi,
    private val apiKeyManager: ApiKeyManager,
    private val analyticsTracker: AnalyticsTracker
) {

    fun hasToken(): Boolean = !getToken().isNullOrEmpty()

    fun getToken(): String? = preferencesUtil.getString(KEY_ACCESS_TOKEN, null)

    fun getRefreshToken(): String? = preferencesUtil.getString(KEY_REFRESH_TOKEN, null)

    fun saveAccessToken(token: String?) = save(KEY_ACCESS_TOKEN, token)

    fun saveRefreshToken(token: String?) = save(KEY_REFRESH_TOKEN, token)

    fun saveTokenLifetime(expiresIn: Long) {
        preferencesUtil.putLong(KEY_TOKEN_LIFETIME, expiresIn)
    }

    /** Drops the access token; the refresh token stays for the next renewal. */
    fun clear() {
        preferencesUtil.removeKey(KEY_ACCESS_TOKEN)
    }

    /**
     * Renews the tokens with the refresh-token grant, blocking the calling thread. False when there
     * is no refresh token or the identity server refuses it.
     */
    @Synchronized
    fun refreshToken(): Boolean {
        val refreshToken = getRefreshToken() ?: return false
        val request = RefreshTokenRequest(refreshToken)
        return try {
            val response = authApi.requestToken(request.clientId, request.clientSecret, request.grantType, request.refreshToken)
                ?.blockingGet() ?: return false
            saveAccessToken(response.accessToken)
            saveRefreshToken(response.refreshToken)
            saveTokenLifetime(response.expiresIn)
            !response.accessToken.isNullOrEmpty()
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    private fun save(key: String, value: String?) {
        if (value == null) preferencesUtil.removeKey(key) else preferencesUtil.putString(key, value)
    }

    private companion object {
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_REFRESH_TOKEN = "refresh_token"
        const val KEY_TOKEN_LIFETIME = "token_lifetime"
    }
}
