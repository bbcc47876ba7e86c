/*
 * Converts an access-token response to AccessTokenInfo. Null access or refresh tokens are replaced
 * via orEmpty, and expiresIn passes through unchanged.
 */
package no.lorlanor.admin.c.a.mapper

import no.lorlanor.admin.auth.token.AccessTokenInfo
import no.lorlanor.admin.auth.dto.AccessTokenResponse

class SummaryMapper {
    fun toSummary(dto: AccessTokenResponse): AccessTokenInfo {
        return AccessTokenInfo(
            accessToken = dto.accessToken.orEmpty(),
            expiresIn = dto.expiresIn,
            refreshToken = dto.refreshToken.orEmpty()
        )
    }
}
