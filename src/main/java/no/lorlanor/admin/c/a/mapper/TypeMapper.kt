/*
 * Converts a renewed-token response to TokenRefreshInfo. Null access or refresh tokens are
 * replaced via orEmpty, and expiresIn is copied unchanged.
 */
package no.lorlanor.admin.c.a.mapper

import no.lorlanor.admin.auth.token.TokenRefreshInfo
import no.lorlanor.admin.auth.dto.RenewedTokenResponse

class TypeMapper {
    fun toTypeSummary(dto: RenewedTokenResponse): TokenRefreshInfo {
        return TokenRefreshInfo(
            accessToken = dto.accessToken.orEmpty(),
            expiresIn = dto.expiresIn,
            refreshToken = dto.refreshToken.orEmpty()
        )
    }
}
