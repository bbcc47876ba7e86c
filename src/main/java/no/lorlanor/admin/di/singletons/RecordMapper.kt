/*
 * Converts VehicleData items into VehicleAsset records, one per item in the same order. Each
 * nested part such as location, unit, model, manufacturer or odometer is rebuilt only when present
 * and otherwise left null, and state enums are translated by name through the asset-side lookups.
 */
package no.lorlanor.admin.di.singletons

import app.asset.VehicleAsset
import app.asset.equipment.Organization
import app.asset.equipment.VehicleLocation
import app.asset.equipment.VehicleModel
import app.asset.equipment.VehicleUnit
import app.asset.state.DriveState
import app.asset.state.OwnershipType
import app.asset.state.SignalSource
import app.asset.state.UnitHealth
import app.asset.state.UnitStatus
import app.asset.state.UnitType
import app.parcel.Manufacturer
import app.parcel.Odometer
import no.lorlanor.admin.equipment.VehicleData

class RecordMapper {
    /**
     * Unit status is passed as a nullable name to UnitStatus.fromName, while health and type names
     * are always present; the unit's type is wrapped by its constructor rather than looked up.
     */
    fun toRecords(domainValue: List<VehicleData>): List<VehicleAsset> {
        // The location is built first so its course can be reused: drive state and course come
        // from the vehicle, and the asset's course is read back from that location, so
        // vehicle.course 90 with no location gives a null course.
        return domainValue.map { vehicle ->
            val vehicleLocation = vehicle.location?.let { location ->
                VehicleLocation(
                    id = location.id,
                    latLng = location.latLng,
                    locatedAt = location.locatedAt,
                    signalSource = SignalSource.fromName(location.signalSource.name),
                    driveState = DriveState.fromName(vehicle.driveState.name),
                    course = vehicle.course,
                    accuracy = location.accuracy,
                    addressLine1 = location.addressLine1,
                    addressLine2 = location.addressLine2,
                )
            }
            // Organization is always built, with its image id always null. Ownership is resolved
            // from commercialClass.label, unlike the other lookups, which use enum names. The
            // unit's serialNumber is carried as it is.
            VehicleAsset(
                id = vehicle.id,
                alias = vehicle.alias,
                organization = vehicle.organization.let { org ->
                    Organization(org?.id, org?.name, null)
                },
                location = vehicleLocation,
                unit = vehicle.unit?.let { unit ->
                    VehicleUnit(
                        id = unit.id,
                        serialNumber = unit.serialNumber,
                        type = UnitType(unit.type.name),
                        health = UnitHealth.fromName(unit.health.name),
                        status = UnitStatus.fromName(unit.status?.name),
                    )
                },
                model = vehicle.model?.let { model ->
                    VehicleModel(
                        id = model.id,
                        name = model.name,
                        updatedOn = model.updatedOn,
                        year = model.year,
                    )
                },
                updatedOn = vehicle.updatedOn,
                manufacturer = vehicle.manufacturer?.let { manufacturer ->
                    Manufacturer(
                        id = manufacturer.id,
                        name = manufacturer.name,
                        updatedOn = manufacturer.updatedOn
                    )
                },
                licensePlate = vehicle.licensePlate,
                commercialClass = OwnershipType.fromLabel(vehicle.commercialClass.label),
                registeredAt = vehicle.registeredAt,
                odometer = vehicle.odometer?.let { odometer ->
                    Odometer(
                        value = odometer.value,
                        timestamp = odometer.timestamp,
                    )
                },
                driverName = vehicle.driverName,
                course = vehicleLocation?.course,
                driveState = DriveState.fromName(vehicle.driveState.name),
                co2Emissions = vehicle.co2Emissions,
                vehicleColor = vehicle.vehicleColor,
                notes = vehicle.notes,
            )
        }
    }
}
