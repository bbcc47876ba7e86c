package no.lorlanor.admin.auth.token

/**
 * Information about a token refresh response
 *
 * @param accessToken the access token
 * @param expiresIn when the access token expires
 * @param refreshToken the refresh token related to access token
 */
class TokenRefreshInfo(
  accessToken: String,
  expiresIn: Long,
  refreshToken: String
)
