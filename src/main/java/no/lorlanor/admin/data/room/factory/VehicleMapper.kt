/*
 * Combines stored vehicles with their stored location rows into VehicleData objects for display.
 * Callers bundle both lists in a VehicleLocations. map then groups locations by vehicle id, picks
 * one location per vehicle, and builds the nested organization, unit, model, manufacturer and
 * odometer objects from the vehicle row. The chosen location supplies location, course and drive
 * state, so a vehicle with no location rows gets no location, a null course and PARKED. The pick
 * depends on the current clock, so the same input can map differently a minute later.
 */
package no.lorlanor.admin.data.room.factory

import no.lorlanor.admin.data.room.entity2.VehicleEntity
import no.lorlanor.admin.data.room.entity2.VehicleLocationEntity
import no.lorlanor.admin.equipment.VehicleData
import no.lorlanor.admin.location.VehicleLocation
import no.lorlanor.admin.model.VehicleModel
import no.lorlanor.admin.model.organization.Organization
import no.lorlanor.admin.model.unit.VehicleUnit
import no.lorlanor.admin.vehicle.model2.DriveState
import no.lorlanor.admin.vehicle.model2.Manufacturer
import no.lorlanor.admin.vehicle.model2.Odometer
import java.util.Date

class VehicleMapper {

    /**
     * Holder that lets both lists travel through the single-argument map; the two lists need not
     * share length or order.
     */
    class VehicleLocations(
        val vehicles: List<VehicleEntity>,
        val locations: List<VehicleLocationEntity>
    )

    /**
     * Gives one VehicleData per vehicle in input order. Locations match on vehicle.id, and those
     * matching no vehicle are dropped. Every vehicle scans the whole location list.
     */
    fun map(mapperValue: VehicleLocations): List<VehicleData> =
        mapperValue.vehicles.map { vehicle ->
            val vehicleLocations = mapperValue.locations.filter { it.vehicleId == vehicle.id }
            // Oldest location of the last minute if there is one, else the newest known location
            val loc = vehicleLocations.filter {
                // The cutoff is worked out again for each row as now minus 60000 ms, and a row
                // exactly at the cutoff is not fresh. For example, with now at 100000 the cutoff
                // is 40000, so a row at 40001 is fresh and one at 40000 is not.
                it.timestamp > Date(System.currentTimeMillis() - 60000L)
            }.let { fresh ->
                if (fresh.isEmpty()) {
                    // No fresh rows means the newest row overall wins; with no rows at all the
                    // result is null.
                    vehicleLocations.maxByOrNull { it.timestamp }
                } else {
                    // With fresh rows at 45000 and 90000, the one at 45000 is chosen. On equal
                    // timestamps the earlier row in the list wins.
                    fresh.minByOrNull { it.timestamp }
                }
            }
            /**
             * Missing nested rows give null objects, but driverName and notes fall back to an
             * empty string, and licensePlate takes only the plate's name.
             */
            VehicleData(
                id = vehicle.id,
                alias = vehicle.alias,
                organization = vehicle.organization?.let {
                    // imageId is always null for vehicles, unlike ReportMapper, which copies the
                    // organization's imageId.
                    Organization(
                        id = it.id,
                        name = it.name,
                        imageId = null
                    )
                },
                location = loc?.let {
                    // Both address lines come from the vehicle, not from the chosen location row.
                    VehicleLocation(
                        id = it.id,
                        latLng = it.latLng,
                        locatedAt = it.timestamp,
                        signalSource = it.signalSource,
                        driveState = it.driveState,
                        course = it.course,
                        accuracy = it.accuracy,
                        addressLine1 = vehicle.addressLine1,
                        addressLine2 = vehicle.addressLine2
                    )
                },
                unit = vehicle.unit?.let {
                    VehicleUnit(
                        id = it.id,
                        serialNumber = it.serialNumber,
                        type = it.type,
                        health = it.health,
                        status = it.status
                    )
                },
                model = vehicle.model?.let {
                    VehicleModel(
                        id = it.id,
                        name = it.name,
                        year = it.year,
                        updatedOn = it.updatedOn
                    )
                },
                updatedOn = vehicle.updatedOn,
                manufacturer = vehicle.manufacturer?.let {
                    Manufacturer(
                        id = it.id,
                        name = it.name,
                        updatedOn = it.updatedOn
                    )
                },
                licensePlate = vehicle.licensePlate?.name,
                commercialClass = vehicle.commercialClass,
                registeredAt = vehicle.registeredAt,
                odometer = vehicle.odometer?.let {
                    // This Odometer is the model2 type, not the app.parcel one that TripListMapper
                    // builds; both fields are copied as stored.
                    Odometer(
                        timestamp = it.timestamp,
                        value = it.value
                    )
                },
                driverName = vehicle.driver?.name ?: "",
                course = loc?.course,
                driveState = loc?.driveState ?: DriveState.PARKED,
                co2Emissions = vehicle.co2Emissions,
                vehicleColor = vehicle.vehicleColor,
                notes = vehicle.notes ?: ""
            )
        }
}
