/*
 * Maps each capability DTO, in order, through Capability.fromValue, passing orEmpty for a missing
 * value.
 */
package no.lorlanor.admin.c.a.mapper

import no.lorlanor.admin.session.capability.Capability
import no.lorlanor.admin.data.network.api.dto.capability.Capability as ZoneDto

class ZoneMapper {
    fun mapZones(dto: List<ZoneDto>) = dto.map {
        Capability.fromValue(it.capability.orEmpty())
    }
}
