/*
 * User profile where only username, locale and sub are required; id defaults to zero when not
 * given.
 */
package no.lorlanor.admin.data.room.userinfo

data class UserInfoEntity(
    val id: Int = 0,
    var username: String,
    var name: String?,
    var locale: String,
    var countryCode: String?,
    var email: String?,
    var phoneNumber: String?,
    var sub: String,
)
