/*
 * Converts an equipment detail DTO into an EquipmentEntity in one call, with no shared state. It
 * first groups the inputs by colour type, then assembles the entity from model, location, unit,
 * organization and operating-hour parts. The colour slots are filled from that grouping. Required
 * fields use !!, so a null one throws NullPointerException.
 */
package no.lorlanor.admin.c.a.mapper

import equipment.status.InputType as InputType2
import app.asset.state.SignalSource
import app.asset.state.UnitType
import com.google.android.gms.maps.model.LatLng
import no.lorlanor.admin.data.room.entity.EquipmentEntity
import no.lorlanor.admin.data.room.entity.InputEntity
import no.lorlanor.admin.data.room.entity.ModelEntity
import no.lorlanor.admin.data.room.entity.OperatingHoursEntity
import no.lorlanor.admin.data.room.entity.OrganizationEntity
import no.lorlanor.admin.data.room.entity.RelayEntity
import no.lorlanor.admin.data.room.entity.UnitEntity
import no.lorlanor.admin.data.room.location.LocationEntity
import no.lorlanor.admin.model.status.UnitStatus
import no.lorlanor.admin.data.network.api.dto.unit.Unit as EquipmentDetailDto
import org.joda.time.format.DateTimeFormat

class ReportMapper {

    /**
     * Each input type is upper-cased and matched to an InputType2 constant name; a name with no
     * matching constant becomes UNRECOGNIZED. If two inputs share
     * a type, toMap keeps the later one. When dto.inputs is null, all three colour inputs are
     * null.
     */
    fun toReportEntity(dto: EquipmentDetailDto): EquipmentEntity {
        // inputs keyed by their input type
        val inputs = dto.inputs?.map { input ->
            (InputType2.values().firstOrNull { it.name == input.type!!.toUpperCase() } ?: InputType2.UNRECOGNIZED) to InputEntity(
                input.type,
                input.name,
                input.accumulatedUsageTimeSeconds,
                input.accumulatedUsageTimeLastServiceHours,
                input.serviceIntervalHours,
                input.initialUsageTimeHours,
                input.serviceAlertLimitHours,
                input.usageTimeSinceLastServiceHours
            )
        }?.toMap()

        // Only YELLOW, BLUE and WHITE inputs reach the colour slots, and inputs of any other type
        // are left out of them. The first input in the list still feeds operatingHours, whatever
        // its type.
        return EquipmentEntity(
            id = dto.id!!,
            pin = dto.pin,
            serialNumber = dto.serialNumber,
            model = dto.model?.let {
                ModelEntity(
                    id = it.id,
                    name = it.name,
                    imageId = it.imageId
                )
            },
            alias = dto.alias,
            location = dto.location?.let {
                // The timestamp is used twice: it is passed raw as the first argument and also
                // parsed with a pattern that requires milliseconds and a zone offset. A string in
                // any other shape makes Joda's parseDateTime throw IllegalArgumentException, which
                // fails the whole mapping. The last two fields are left null.
                LocationEntity(
                    it.timestamp!!,
                    LatLng(it.latitude, it.longitude),
                    DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parseDateTime(dto.location.timestamp).toDate(),
                    SignalSource.fromName(it.signalSource!!),
                    it.accuracyRadius,
                    null,
                    null
                )
            },
            unit = dto.unit!!.let {
                // The unit is required, along with its id, serial number and type. relayUnit
                // repeats the same four values, so both always describe one unit.
                UnitEntity(
                    id = it.id!!,
                    serialNumber = it.serialNumber!!,
                    type = UnitType(it.type!!),
                    status = UnitStatus.parse(it.status),
                    relayUnit = RelayEntity(
                        id = it.id,
                        serialNumber = it.serialNumber,
                        type = UnitType(it.type),
                        status = UnitStatus.parse(it.status)
                    )
                )
            },
            organization = dto.organization?.let {
                OrganizationEntity(
                    id = it.id!!,
                    name = it.name!!,
                    imageId = it.imageId
                )
            },
            operatingHours = dto.inputs?.firstOrNull()?.let {
                // Takes the first input in list order, whatever its type, and truncates its
                // accumulatedUsageTimeSeconds with toInt. An empty or null inputs list leaves
                // operatingHours null.
                OperatingHoursEntity(
                    hours = it.accumulatedUsageTimeSeconds.toInt(),
                    unitDriven = false
                )
            },
            notes = dto.notes,
            yellowInput = inputs?.get(InputType2.YELLOW),
            blueInput = inputs?.get(InputType2.BLUE),
            whiteInput = inputs?.get(InputType2.WHITE)
        )
    }
}
