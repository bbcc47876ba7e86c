/*
 * Carries one equipment list and one vehicle list together as a single stream value.
 */
package no.lorlanor.admin.di.ops

import no.lorlanor.admin.data.room.entity2.VehicleEntity
import no.lorlanor.admin.equipment.EquipmentData

internal class EquipmentVehicleWrapper(
    val equipments: List<EquipmentData>,
    val vehicles: List<VehicleEntity>
)
