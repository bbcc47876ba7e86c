/*
 * Copies a UserInfoEntity into a UserInfo field by field, with the same names on both sides and no
 * defaults, checks or conversions.
 */
package no.lorlanor.admin.data.room.factory

import no.lorlanor.admin.data.room.userinfo.UserInfoEntity
import no.lorlanor.admin.user.UserInfo

class AddressMapper {
    fun map(mapperValue: UserInfoEntity): UserInfo = UserInfo(
        username = mapperValue.username,
        name = mapperValue.name,
        locale = mapperValue.locale,
        countryCode = mapperValue.countryCode,
        email = mapperValue.email,
        phoneNumber = mapperValue.phoneNumber,
        sub = mapperValue.sub
    )
}
