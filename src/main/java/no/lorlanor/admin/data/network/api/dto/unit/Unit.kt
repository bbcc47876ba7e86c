/*
 * Full record of one unit: identity, model, organization, current location, operating hours,
 * temperature and input counters. It nests Model, Location2, UnitV2, Organization, OperatingHours,
 * Temperature and InputV2. Every field is nullable.
 */
package no.lorlanor.admin.data.network.api.dto.unit

import com.google.gson.annotations.SerializedName

class Unit() {

    @SerializedName("id")
    val id: String? = null

    @SerializedName("pin")
    val pin: String? = null

    @SerializedName("serial_number")
    val serialNumber: String? = null

    @SerializedName("model")
    val model: Model? = null

    @SerializedName("alias")
    val alias: String? = null

    @SerializedName("location")
    val location: Location2? = null

    /**
     * The nested "unit" object holds health, status and type strings in UnitV2. It has its own id
     * and serial number, separate from this record's.
     */
    @SerializedName("unit")
    val unit: UnitV2? = null

    @SerializedName("notes")
    val notes: String? = null

    @SerializedName("organization")
    val organization: Organization? = null

    @SerializedName("operating_hours")
    val operatingHours: OperatingHours? = null

    @SerializedName("temperature")
    val temperature: Temperature? = null

    @SerializedName("inputs")
    val inputs: List<InputV2>? = null

}
