/*
 * Copies a user-claims response into a UserInfoEntity. username, locale and subject must be
 * present or !! throws, and subject is stored as sub.
 */
package no.lorlanor.admin.c.a.mapper

import no.lorlanor.admin.data.room.userinfo.UserInfoEntity
import no.lorlanor.admin.auth.dto.UserClaimsResponse

class StatusMapper {
    fun toVehicleRecord(dto: UserClaimsResponse) = UserInfoEntity(
        username = dto.username!!,
        name = dto.name,
        locale = dto.locale!!,
        countryCode = dto.countryCode,
        email = dto.email,
        phoneNumber = dto.phoneNumber,
        sub = dto.subject!!
    )
}
