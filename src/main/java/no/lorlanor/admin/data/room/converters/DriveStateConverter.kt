/*
 * Room converter storing DriveState by its name and restoring it with DriveState.valueOf, so
 * stored text must match a constant name.
 */
package no.lorlanor.admin.data.room.converters

import androidx.room.TypeConverter

import no.lorlanor.admin.vehicle.model2.DriveState

class DriveStateConverter {

    @TypeConverter
    fun fromDriveState(driveState: DriveState): String = driveState.name

    @TypeConverter
    fun toDriveState(value: String): DriveState = DriveState.valueOf(value)

}
