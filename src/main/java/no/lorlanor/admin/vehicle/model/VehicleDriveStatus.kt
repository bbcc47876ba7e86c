/*
 * Gson-mapped pairing of an id with its nullable drive state.
 */
package no.lorlanor.admin.vehicle.model

import com.google.gson.annotations.SerializedName

class VehicleDriveStatus {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("drive_state")
    val driveState: DriveState? = null
}
