package no.lorlanor.admin.di.singletons

import com.google.android.gms.maps.model.LatLng
import no.lorlanor.admin.equipment.EquipmentData
import no.lorlanor.admin.util.extensions.getEquipmentNumberString
import no.lorlanor.minirelay.model.Peripheral
import app.asset.Vehicle
import shared.app.asset.model.equipment.EquipmentLocation
import shared.app.asset.model.equipment.EquipmentModel
import shared.app.asset.model.equipment.EquipmentUnit
import shared.app.asset.model.equipment.Organization
import shared.app.asset.model.equipment.RelayUnit
import app.asset.state.SignalSource
import shared.app.asset.model.state.UnitStatus
import app.asset.state.UnitType
import shared.app.asset.model.status.OperatingHours

/**
 * Merges stored equipment records with live peripheral reports. It returns one Vehicle per record,
 * in input order, and every vehicle comes out even if nothing matches.
 */
class VehicleMapper {
    fun toVehicles(
        domainValue: List<EquipmentData>,
        peripherals: List<Peripheral>
    ): List<Vehicle> {
        return domainValue.map { vehicle ->
            val peripheral = peripherals.firstOrNull { it.id == vehicle.getEquipmentNumberString() }
            val position = peripheral?.position

            // A live peripheral position takes precedence over the stored location
            val peripheralLatLng = if (peripheral != null && position != null) {
                // A missing latitude or longitude becomes 0.0, so a half-filled position still
                // replaces the stored location.
                LatLng(position.latitude?.toDouble() ?: 0.0, position.longitude?.toDouble() ?: 0.0)
            } else {
                null
            }

            // Location stays null when the stored location is null, so a live peripheral position
            // is dropped then. Live tracking counts as available whenever a peripheral matched,
            // even one without a position. Organization is always built, with null fields when the
            // source has none.
            Vehicle(
                vehicleNumber = vehicle.id,
                alias = vehicle.alias,
                organization = vehicle.organization.let {
                    Organization(
                        it?.organizationId,
                        it?.name,
                        it?.imageId
                    )
                },
                location = vehicle.location?.let { location ->
                    EquipmentLocation(
                        id = location.id,
                        position = peripheralLatLng ?: location.latLng,
                        locatedAt = peripheral?.timestamp ?: location.locatedAt,
                        signalSource = SignalSource.fromNameOrNull(location.signalSource.name),
                        accuracy = location.accuracy,
                        addressLine1 = location.addressLine1,
                        addressLine2 = location.addressLine2,
                    )
                },
                unit = vehicle.unit.let { unit ->
                    EquipmentUnit(
                        unitId = unit.unitId,
                        serialNumber = unit.serialNumber,
                        type = UnitType(unit.type.name),
                        status = UnitStatus.fromName(unit.status?.name),
                        relayUnit = unit.relayUnit?.let { relay ->
                            RelayUnit(
                                relay.unitId,
                                relay.serialNumber,
                                UnitType(relay.type.name),
                                UnitStatus.fromName(relay.status?.name)
                            )
                        }
                    )
                },
                model = vehicle.model?.let { model ->
                    EquipmentModel(
                        id = model.id,
                        name = model.name,
                        updatedOn = model.updatedOn,
                        imageId = model.imageId,
                    )
                },
                updatedOn = vehicle.updatedOn,
                operatingHours = vehicle.operatingHours?.let { metrics ->
                    OperatingHours(
                        metrics.hours,
                        metrics.unitDriven,
                    )
                },
                notes = vehicle.notes,
                isLiveTrackingAvailable = peripheral != null,
                yellowInput = vehicle.yellowInput,
                blueInput = vehicle.blueInput,
                whiteInput = vehicle.whiteInput,
                sensorData = vehicle.sensorDataModelList,
            )
        }
    }
}
