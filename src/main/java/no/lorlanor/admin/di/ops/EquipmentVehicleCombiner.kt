/*
 * Pairs an equipment list with a vehicle list in one wrapper, so combineLatest can hand both on
 * together.
 */
package no.lorlanor.admin.di.ops

import no.lorlanor.admin.data.room.entity2.VehicleEntity
import no.lorlanor.admin.equipment.EquipmentData

internal object EquipmentVehicleCombiner {
    fun combine(equipmentEntities: List<EquipmentData>, vehicleEntities: List<VehicleEntity>): EquipmentVehicleWrapper {
        return EquipmentVehicleWrapper(equipmentEntities, vehicleEntities)
    }
}
