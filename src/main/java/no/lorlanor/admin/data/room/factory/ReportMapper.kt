/*
 * Converts stored equipment rows, with their nested organization, location, unit, model,
 * operating-hour and input rows, into EquipmentData domain objects. map walks the list and builds
 * each nested object inline. It hands the three input slots to mapStatus, which also turns the
 * stored type text into an InputType. The class holds no state, so one instance can map any number
 * of lists.
 */
package no.lorlanor.admin.data.room.factory

import app.asset.equipment.EquipmentInput
import equipment.status.InputType
import no.lorlanor.admin.data.room.entity.EquipmentEntity
import no.lorlanor.admin.data.room.entity.InputEntity
import no.lorlanor.admin.equipment.EquipmentData
import no.lorlanor.admin.location.EquipmentLocation
import no.lorlanor.admin.model.EquipmentModel
import no.lorlanor.admin.model.hours.OperatingHours
import no.lorlanor.admin.model.organization.Organization
import no.lorlanor.admin.model.unit.EquipmentUnit
import no.lorlanor.admin.model.unit.RelayUnit

class ReportMapper {

    /**
     * Returns null for a missing input row, so each of the yellow, blue and white inputs on
     * EquipmentData stays null on its own when its entity has none.
     */
    private fun mapStatus(entity: InputEntity?): EquipmentInput? {
        if (null == entity) return null

        // A null or empty type becomes UNRECOGNIZED. Any other text must match an InputType
        // constant name once uppercased, or it also becomes UNRECOGNIZED.
        val type = entity.type?.uppercase()
            .let {
                // The match is on the uppercased text against enum names in declaration order. For
                // example "unrecognized" becomes "UNRECOGNIZED" and finds that constant by name,
                // the same result as the fallback.
                if (it.isNullOrEmpty()) InputType.UNRECOGNIZED
                else InputType.values().firstOrNull { t -> t.name == it } ?: InputType.UNRECOGNIZED
            }
        // All usage-time and service fields are copied as stored; no seconds or hours are
        // converted or recomputed here.
        return EquipmentInput(
            type = type,
            name = entity.name,
            accumulatedUsageTimeSeconds = entity.accumulatedUsageTimeSeconds,
            accumulatedUsageTimeLastServiceHours = entity.accumulatedUsageTimeLastServiceHours,
            serviceIntervalHours = entity.serviceIntervalHours,
            initialUsageTimeHours = entity.initialUsageTimeHours,
            serviceAlertLimitHours = entity.serviceAlertLimitHours,
            usageTimeSinceLastServiceHours = entity.usageTimeSinceLastServiceHours
        )
    }

    /**
     * Each EquipmentEntity yields one EquipmentData, in input order. unit and its fields are read
     * without a null check, so every entity must carry a unit. Location, model, operating hours
     * and relay unit stay null when absent.
     */
    fun map(mapperValue: List<EquipmentEntity>): List<EquipmentData> =
        mapperValue.map {
            // Organization is always built, even when the entity has none, which gives an
            // Organization with three null fields. EquipmentLocation takes positional arguments,
            // so their order must keep matching its constructor.
            EquipmentData(
                id = it.id,
                alias = it.alias,
                organization = Organization(
                    id = it.organization?.id,
                    name = it.organization?.name,
                    imageId = it.organization?.imageId
                ),
                location = it.location?.let { loc ->
                    EquipmentLocation(
                        loc.id,
                        loc.latLng,
                        loc.locatedAt,
                        loc.signalSource,
                        loc.accuracy,
                        loc.addressLine1,
                        loc.addressLine2
                    )
                },
                unit = EquipmentUnit(
                    id = it.unit.id,
                    serialNumber = it.unit.serialNumber,
                    type = it.unit.type,
                    status = it.unit.status,
                    relayUnit = it.unit.relayUnit?.let { relayUnit ->
                        RelayUnit(
                            id = relayUnit.id,
                            serialNumber = relayUnit.serialNumber,
                            type = relayUnit.type,
                            status = relayUnit.status,
                        )
                    }
                ),
                model = it.model?.let { model ->
                    EquipmentModel(
                        id = model.id,
                        name = model.name,
                        updatedOn = model.updatedOn,
                        imageId = model.imageId,
                    )
                },
                operatingHours = it.operatingHours?.let { hours ->
                    OperatingHours(
                        hours = hours.hours,
                        unitDriven = hours.unitDriven
                    )
                },
                notes = it.notes,
                yellowInput = mapStatus(it.yellowInput),
                blueInput = mapStatus(it.blueInput),
                whiteInput = mapStatus(it.whiteInput),
                updatedOn = it.updatedOn
            )
        }
}
