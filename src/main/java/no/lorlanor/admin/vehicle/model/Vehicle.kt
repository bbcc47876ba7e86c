/*
 * Gson-mapped vehicle record that nests the manufacturer, model, license plate, unit, location,
 * driver, organization and odometer objects of the response. Every field is nullable and left null
 * when its key is missing, so readers must check each level before going deeper.
 */
package no.lorlanor.admin.vehicle.model

import com.google.gson.annotations.SerializedName
import java.util.Date
import no.lorlanor.admin.data.network.api.dto.driver.Driver

class Vehicle {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("vin")
    val vin: String? = null

    @SerializedName("alias")
    val alias: String? = null

    @SerializedName("manufacturer")
    val manufacturer: Manufacturer? = null

    @SerializedName("model")
    val model: Model? = null

    @SerializedName("license_plate")
    val licensePlate: LicensePlate? = null

    @SerializedName("commercial_class")
    val commercialClass: String? = null

    @SerializedName("registered_at")
    val registeredAt: Date? = null

    /**
     * Unlike the snake_case keys around it this key is camelCase, so the JSON must send
     * registeredBy exactly.
     */
    @SerializedName("registeredBy")
    val registeredBy: String? = null

    /**
     * Refers to this package's Unit class, not kotlin.Unit.
     */
    @SerializedName("unit")
    val unit: Unit? = null

    @SerializedName("location")
    val location: VehicleLocation? = null

    @SerializedName("driver")
    val driver: Driver? = null

    @SerializedName("organization")
    val organization: Organization? = null

    @SerializedName("odometer")
    val odometer: Odometer? = null

    @SerializedName("notes")
    val notes: String? = null

    /**
     * Kept as a string, so any number parsing is left to the reader.
     */
    @SerializedName("co2_emissions")
    val co2Emissions: String? = null

    @SerializedName("color")
    val color: String? = null
}
