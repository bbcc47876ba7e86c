package no.lorlanor.admin.user

/**
 * Immutable user profile; only username, locale and sub are required.
 */
data class UserInfo(
    val username: String,
    val name: String?,
    val locale: String,
    val countryCode: String?,
    val email: String?,
    val phoneNumber: String?,
    val sub: String
)
