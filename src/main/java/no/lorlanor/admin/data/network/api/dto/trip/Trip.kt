/*
 * One trip as read from JSON: vehicle, driver, start and finish, distance, duration and free-text
 * details such as purpose and notes. Start and finish both reuse TripLocation, which nests a
 * LocationPoint and an OdometerReading. Every field is nullable, so callers must handle a trip
 * with any part missing.
 */
package no.lorlanor.admin.data.network.api.dto.trip

import com.google.gson.annotations.SerializedName
import no.lorlanor.admin.data.network.api.dto.driver.Driver

class Trip() {
    @SerializedName("id") val id: String? = null

    @SerializedName("vehicle") val vehicle: TripVehicle? = null

    @SerializedName("driver") val driver: Driver? = null

    @SerializedName("start") val start: TripLocation? = null

    @SerializedName("finish") val finish: TripLocation? = null

    @SerializedName("distance") val distance: Long? = null

    @SerializedName("purpose") val purpose: String? = null

    @SerializedName("commercial_class") val commercialClass : String? = null

    @SerializedName("notes") val notes: String? = null

    @SerializedName("duration") val duration : Long? = null

    @SerializedName("source") val source : String? = null
}
