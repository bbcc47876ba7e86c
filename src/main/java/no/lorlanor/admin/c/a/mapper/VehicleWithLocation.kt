/*
 * Pairs a vehicle entity with its location entity, which may be null.
 */
package no.lorlanor.admin.c.a.mapper

import no.lorlanor.admin.data.room.entity2.VehicleEntity
import no.lorlanor.admin.data.room.entity2.VehicleLocationEntity

class VehicleWithLocation (
    val vehicleEntity: VehicleEntity,
    val location: VehicleLocationEntity?
)
