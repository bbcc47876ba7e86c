package no.lorlanor.admin.c.a.mapper

import equipment.status.InputType2
import app.asset.state.SignalSource
import app.asset.state.UnitType
import com.google.android.gms.maps.model.LatLng
import no.lorlanor.admin.data.room.entity.EquipmentEntity
import no.lorlanor.admin.data.room.entity.InputEntity
import no.lorlanor.admin.data.room.entity.equipment.ModelEntity
import no.lorlanor.admin.data.room.entity.OperatingHoursEntity
import no.lorlanor.admin.data.room.entity.equipment.OrganizationEntity
import no.lorlanor.admin.data.room.entity.RelayEntity
import no.lorlanor.admin.data.room.entity.equipment.UnitEntity
import no.lorlanor.admin.data.room.location.LocationEntity
import no.lorlanor.admin.domain.model.core.asset.status.UnitStatus
import no.lorlanor.admin.network.api.dto.response.equipment.EquipmentDetailDto
import org.joda.time.format.DateTimeFormat

class ReportMapper {

    /**
     * Each input type is upper-cased and passed to InputType2.valueOf, which throws for a name
     * with no matching constant, so one unknown type fails the whole mapping. If two inputs share
     * a type, toMap keeps the later one. When dto.inputs is null, all three colour inputs are
     * null.
     */
    fun toReportEntity(dto: EquipmentDetailDto): EquipmentEntity {
        // inputs keyed by their input type
        val inputs = dto.inputs?.map { input ->
            InputType2.valueOf(input.type.toUpperCase()) to InputEntity(
                input.type,
                input.name,
                input.accumulatedUsageTimeSeconds,
                input.accumulatedUsageCount,
                input.threshold,
                input.lastUsageTimeSeconds,
                input.status,
                input.value
            )
        }?.toMap()

        // A colour with no input of that type leaves its field null.
        return EquipmentEntity(
            id = dto.id,
            pin = dto.pin,
            serialNumber = dto.serialNumber,
            model = dto.model?.let {
                ModelEntity(
                    modelId = it.id,
                    modelName = it.name,
                    modelImage = it.imageId
                )
            },
            alias = dto.alias,
            lastLocation = dto.location?.let {
                // The timestamp is kept both as the raw string and as a Date parsed with the
                // pattern yyyy-MM-dd'T'HH:mm:ss.SSSZ. A string that does not match the pattern
                // makes parseDateTime throw.
                LocationEntity(
                    it.timestamp,
                    LatLng(it.latitude, it.longitude),
                    DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parseDateTime(dto.location.timestamp).toDate(),
                    SignalSource.parse(it.signalSource),
                    it.accuracyRadius,
                    null,
                    null
                )
            },
            unit = dto.unit.let {
                // The relay repeats the unit's id, serial number, type and status, so both always
                // carry the same values.
                UnitEntity(
                    unitId = it.id,
                    serialNumber = it.serialNumber,
                    unitType = UnitType(it.type),
                    unitStatus = UnitStatus.parse(it.status),
                    relay = RelayEntity(
                        unitId = it.id,
                        serialNumber = it.serialNumber,
                        unitType = UnitType(it.type),
                        status = UnitStatus.parse(it.status)
                    )
                )
            },
            organization = dto.organization?.let {
                OrganizationEntity(
                    organizationId = it.organizationId,
                    organizationName = it.organizationName,
                    imageId = it.imageId
                )
            },
            operatingHours = dto.inputs?.firstOrNull()?.let {
                OperatingHoursEntity(
                    operatingHours = it.accumulatedUsageTimeSeconds.toInt(),
                    driverId = false
                )
            },
            notes = dto.notes,
            yellowInput = inputs?.get(InputType2.YELLOW),
            blueInput = inputs?.get(InputType2.BLUE),
            whiteInput = inputs?.get(InputType2.WHITE)
        )
    }
}
