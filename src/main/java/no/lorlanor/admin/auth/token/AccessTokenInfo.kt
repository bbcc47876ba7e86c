package no.lorlanor.admin.auth.token

/**
 * Information about a access token
 *
 * @param accessToken the access token
 * @param expiresIn when the access token expires
 * @param refreshToken the refresh token related to access token
 */
class AccessTokenInfo(
  accessToken: String,
  expiresIn: Long,
  refreshToken: String
)
