/*
 * Turns a vehicle DTO into a VehicleWithLocation pair: a VehicleEntity with nested manufacturer,
 * model, plate, unit, driver, organization and odometer parts, plus an optional location entity.
 * Building the location has a side effect: the VehicleLocationCache passed to the constructor
 * receives a copy of the latest position for that vehicle id. Required fields are asserted with
 * !!, so a null one throws NullPointerException before the pair is returned.
 */
package no.lorlanor.admin.c.a.mapper

import app.asset.state.SignalSource
import app.asset.state.UnitType
import com.google.android.gms.maps.model.LatLng
import no.lorlanor.admin.data.room.driver.DriverEntity
import no.lorlanor.admin.data.room.entity2.LicensePlateEntity
import no.lorlanor.admin.data.room.entity2.ManufacturerEntity
import no.lorlanor.admin.data.room.entity2.ModelEntity
import no.lorlanor.admin.data.room.entity2.OdometerEntity
import no.lorlanor.admin.data.room.entity2.OrganizationEntity
import no.lorlanor.admin.data.room.entity2.UnitEntity
import no.lorlanor.admin.data.room.entity2.VehicleEntity
import no.lorlanor.admin.data.room.entity2.VehicleLocationEntity
import no.lorlanor.admin.model.status.UnitHealth
import no.lorlanor.admin.model.status.UnitStatus
import no.lorlanor.admin.vehicle.model2.DriveState
import no.lorlanor.admin.vehicle.model2.OwnerType
import no.lorlanor.admin.vehicle.model.Vehicle
import no.lorlanor.admin.ui.dashboard.singleton.VehicleLocation
import no.lorlanor.admin.ui.dashboard.singleton.VehicleLocationCache
import java.util.Date
import kotlin.math.abs

/**
 * Each toVehicleState call writes to the cache at most once, and only when the DTO has a location.
 * Nothing in this class reads the cache.
 */
class VehicleMapper(private val vehicleLocationHolder: VehicleLocationCache) {

    fun toVehicleState(dto: Vehicle): VehicleWithLocation {
        // The address lines are always null here, and color is stored as vehicleColor.
        val vehicle = VehicleEntity(
            id = dto.id!!,
            vin = dto.vin,
            alias = dto.alias,
            manufacturer = dto.manufacturer?.let {
                ManufacturerEntity(
                    id = it.id,
                    name = it.name!!
                )

            },
            model = dto.model?.let {
                ModelEntity(
                    id = it.id,
                    name = it.name!!,
                    year = it.year
                )
            },
            licensePlate = dto.licensePlate?.let {
                LicensePlateEntity(
                    name = it.number!!,
                    registrationDate = it.registrationDate
                )
            },
            commercialClass = OwnerType.fromLabel(dto.commercialClass!!),
            registeredAt = dto.registeredAt,
            registeredBy = dto.registeredBy,
            unit = dto.unit?.let {
                // A unit that is present needs an id, a type and a health value. health goes
                // through UnitHealth.parse and status goes through UnitStatus.parse.
                UnitEntity(
                    id = it.id!!,
                    serialNumber = it.serialNumber,
                    type = UnitType(
                        it.type!!
                    ),
                    health = UnitHealth.parse(it.health!!),
                    status = UnitStatus.parse(it.status)
                )
            },
            driver = dto.driver?.let {
                DriverEntity(
                    id = it.driverId!!,
                    name = it.driverName!!,
                    email = it.email,
                    phoneNumber = it.phoneNumber
                )
            },
            organization = dto.organization?.let {
                OrganizationEntity(
                    id = it.id!!,
                    name = it.name!!
                )
            },
            odometer = dto.odometer?.let {
                // A reading of 12345 is stored as 12, because toInt drops any fraction. An
                // odometer that is present also needs a timestamp.
                OdometerEntity(
                    it.value.div(1000).toInt(), // odometer value divided by 1000
                    it.timestamp!!
                )
            },
            addressLine1 = null,
            addressLine2 = null,
            notes = dto.notes,
            co2Emissions = dto.co2Emissions,
            vehicleColor = dto.color
        )

        // Without a location, the second element of the pair is null and the cache is not touched.
        val vehicleLocation = dto.location?.let {
            // The id combines the vehicle id and the timestamp's millisecond time, so v1 at 5000
            // gives v1_5000. Two reports at the same millisecond therefore share an id.
            VehicleLocationEntity(
                id = "${dto.id}_${it.timestamp!!.time}",
                vehicleId = dto.id!!,
                latLng = LatLng(it.latitude, it.longitude),
                speed = it.speed,
                driveState = when {
                    // a vehicle reported as moving whose position is older than five minutes counts as parked
                    it.inMovement && abs(Date().time - Date(it.timestamp!!.time).time) > 5 * 60 * 1000.0 -> DriveState.PARKED
                    // This branch is reached only when a moving report is within five minutes of
                    // now. Because the check uses abs, a timestamp more than five minutes in the
                    // future also counts as parked. For example, a moving report six minutes old
                    // gives 360000 ms, which is above the 300000 ms limit, so it becomes PARKED.
                    it.inMovement -> DriveState.MOVING
                    else -> DriveState.PARKED
                },
                driveStateTimestamp = it.timestamp!!,
                course = it.course,
                timestamp = it.timestamp!!,
                signalSource = SignalSource.fromName(it.signalSource!!),
                accuracy = it.accuracyRadius
            ).also { location ->
                vehicleLocationHolder.putVehicleLocation(
                    vehicleId = dto.id!!,
                    vehicleLocation = VehicleLocation(
                        timestamp = location.timestamp,
                        location = location.latLng,
                        speed = location.speed,
                        accuracy = location.accuracy.toFloat()
                    )
                )
            }
        }
        return VehicleWithLocation(vehicle, vehicleLocation)
    }

}
