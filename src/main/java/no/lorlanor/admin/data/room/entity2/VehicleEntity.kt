/*
 * Describes one vehicle in a single data class, combining identity, registration details, nested
 * related entities, address lines and free-text details.
 */
package no.lorlanor.admin.data.room.entity2

import java.util.Date
import no.lorlanor.admin.data.room.driver.DriverEntity
import no.lorlanor.admin.vehicle.model2.OwnerType

/**
 * Only id, commercialClass and updatedOn are non-null. updatedOn defaults to the moment of
 * construction and takes part in equals, so two copies built separately can compare unequal. The
 * two address lines are the only var fields.
 */
data class VehicleEntity(

        val id: String,

        val vin: String?,
        val alias: String?,
        val manufacturer: ManufacturerEntity?,
        val model: ModelEntity?,
        val licensePlate: LicensePlateEntity?,
        val commercialClass: OwnerType,

        val registeredAt : Date?,
        val registeredBy : String?,

        val unit: UnitEntity?,

        val driver: DriverEntity?,
        val organization: OrganizationEntity?,
        val odometer: OdometerEntity?,

        var addressLine1 : String?,
        var addressLine2 : String?,

        val notes : String?,
        val co2Emissions : String?,
        val vehicleColor: String?,

        val updatedOn: Date = Date()
)
