/*
 * Builds Vehicle records from EquipmentData, merging in live peripheral data matched by equipment
 * number. For each item toVehicles takes the first peripheral whose id equals
 * getEquipmentNumberString of that item, and its position and timestamp replace the stored
 * location values. A match also marks the vehicle as selected, and the rest is copied or rebuilt
 * from the equipment data, with status enums translated by name.
 */
package no.lorlanor.admin.di.singletons

import com.google.android.gms.maps.model.LatLng
import no.lorlanor.admin.equipment.EquipmentData
import no.lorlanor.admin.extensions.getEquipmentNumberString
import no.lorlanor.minirelay.model.Peripheral
import app.asset.Vehicle
import app.asset.equipment.EquipmentLocation
import app.asset.equipment.EquipmentModel
import app.asset.equipment.EquipmentUnit
import app.asset.equipment.Organization
import app.asset.equipment.RelayUnit
import app.asset.state.SignalSource
import app.asset.state.UnitStatus
import app.asset.state.UnitType
import equipment.status.OperatingHours

class VehicleMapper {
    fun toVehicles(
        domainValue: List<EquipmentData>,
        peripherals: List<Peripheral>
    ): List<Vehicle> {
        // Matching is a linear search per item, so the cost grows with items times peripherals; if
        // several peripherals share an id, only the first counts.
        return domainValue.map { vehicle ->
            val peripheral = peripherals.firstOrNull { it.id == getEquipmentNumberString(vehicle) }
            val position = peripheral?.position

            // A live peripheral position takes precedence over the stored location
            val peripheralLatLng = if (peripheral != null && position != null) {
                // A missing latitude or longitude becomes 0.0 rather than falling back to the
                // stored location, so a position with only latitude 59.9 yields LatLng(59.9, 0.0).
                LatLng(position.latitude?.toDouble() ?: 0.0, position.longitude?.toDouble() ?: 0.0)
            } else {
                null
            }

            // The stored location decides whether any location exists: when vehicle.location is
            // null, a peripheral position is dropped, since the override is applied only inside
            // that let.
            Vehicle(
                itemKey = vehicle.id,
                ownerName = vehicle.alias,
                organization = vehicle.organization.let {
                    // Organization is always built, even when the equipment has none, with all
                    // three fields then null.
                    Organization(
                        it?.id,
                        it?.name,
                        it?.imageId
                    )
                },
                location = vehicle.location?.let { location ->
                    EquipmentLocation(
                        id = location.id,
                        latLng = peripheralLatLng ?: location.latLng,
                        locatedAt = peripheral?.timestamp ?: location.locatedAt,
                        signalSource = SignalSource.fromName(location.signalSource.name),
                        accuracy = location.accuracy,
                        addressLine1 = location.addressLine1,
                        addressLine2 = location.addressLine2,
                    )
                },
                unit = vehicle.unit.let { unit ->
                    EquipmentUnit(
                        id = unit.id,
                        serialNumber = unit.serialNumber,
                        type = UnitType(unit.type.name),
                        status = UnitStatus.fromName(unit.status?.name),
                        relayUnit = unit.relayUnit?.let { relay ->
                            RelayUnit(
                                relay.id,
                                relay.serialNumber,
                                UnitType(relay.type.name),
                                UnitStatus.fromName(relay.status?.name)
                            )
                        }
                    )
                },
                device = vehicle.model?.let { model ->
                    EquipmentModel(
                        id = model.id,
                        name = model.name,
                        updatedOn = model.updatedOn,
                        imageId = model.imageId,
                    )
                },
                updatedOn = vehicle.updatedOn,
                assignment = vehicle.operatingHours?.let { metrics ->
                    OperatingHours(
                        metrics.hours,
                        metrics.unitDriven,
                    )
                },
                note = vehicle.notes,
                isSelected = peripheral != null,
                auxiliaryA = vehicle.yellowInput,
                auxiliaryB = vehicle.blueInput,
                auxiliaryC = vehicle.whiteInput,
                events = vehicle.sensorDataModelList,
            )
        }
    }
}
