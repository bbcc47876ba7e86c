package no.lorlanor.admin.c.a.mapper

import no.lorlanor.admin.domain.model.core.capability.Capability
import no.lorlanor.admin.network.api.dto.response.zone.ZoneDto

class ZoneMapper {
    /**
     * Yields one parsed capability per zone, keeping the input order.
     */
    fun mapZones(dto: List<ZoneDto>) = dto.map {
        Capability.parse(it.capability)
    }
}
