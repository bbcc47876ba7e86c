package no.lorlanor.admin.di.jobs

import android.util.Base64
import com.google.gson.Gson
import io.reactivex.Single
import no.lorlanor.admin.auth.dto.AccessTokenResponse
import no.lorlanor.admin.tools.errors.UnexpectedException
import no.lorlanor.admin.utils.AnalyticsTracker
import no.lorlanor.admin.utils.PreferencesStore
import java.util.Locale

/**
 * Reads the role from the access token payload and rejects users that are not administrators.
 * A payload whose role cannot be read is rejected as well; failures while recording the login are ignored.
 */
fun Single<AccessTokenResponse>.handleUserRole(
    eventLogger: AnalyticsTracker,
    preferencesUtil: PreferencesStore
): Single<AccessTokenResponse> {
    return map { accessToken ->
        val tokenRole: TokenPayload? = try {
            // The payload is the second dot-separated segment; a token without one, bad Base64 or
            // bad JSON all end as UnexpectedException.
            val userPayloadBase64 = accessToken.accessToken!!.split('.')[1]
            val jsonString = String(Base64.decode(userPayloadBase64, Base64.URL_SAFE))
            Gson().fromJson<TokenPayload>(jsonString, TokenPayload::class.java)
        } catch (error: Throwable) {
            throw UnexpectedException()
        }
        // Locale.ROOT keeps the comparison independent of the device locale, so "Administrator"
        // and "ADMINISTRATOR" both pass.
        val role = tokenRole?.role?.toLowerCase(Locale.ROOT)
        if (tokenRole == null || role != "administrator") {
            throw UnexpectedException()
        }
        // Reached only for administrators; sub may be null here.
        try {
            preferencesUtil.putString("userId", tokenRole.sub!!)
            eventLogger.setUserId(tokenRole.sub!!)
            eventLogger.logEvent("login_success", eventLogger.loginScreen)
        } catch (ignore: Throwable) {
        }
        accessToken
    }
}
