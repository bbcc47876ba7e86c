/*
 * Wraps an AuthToken's token in a RefreshTokenRequest, sending an empty string when the token is
 * null.
 */
package no.lorlanor.admin.di.singletons

import no.lorlanor.admin.auth.AuthToken
import no.lorlanor.admin.dto.RefreshTokenRequest

class LabelMapper {
    fun toLabel(domain: AuthToken): RefreshTokenRequest {
        return RefreshTokenRequest(
            refreshToken = domain.token ?: ""
        )
    }
}
