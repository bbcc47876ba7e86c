/*
 * Carries one sensor reading, with its value held in numeric, boolean, int and string slots plus a
 * unit and a timestamp string. The reading is written to a Parcel and read back by the CREATOR in
 * the same field order. The embedded SensorId is written first by its own parcel code.
 */
package equipment.status

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class representing sensor data from equipment.
 */
data class EquipmentSensorDataModel(
    val sensorId: SensorId,
    val timestamp: String,
    val unit: String,
    val numericValue: Double,
    val boolValue: Boolean,
    val intValue: Int,
    val stringValue: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /** Write equipment data parcelable. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // SensorId is written inline with no presence flag, so the reader must start with
        // SensorId.createFromParcel before reading the other fields.
        sensorId.writeToParcel(parcel, 0)
        parcel.writeString(timestamp)
        parcel.writeString(unit)
        parcel.writeDouble(numericValue)
        // The Boolean is stored as the int 1 or 0, and the reader treats any nonzero value as
        // true.
        parcel.writeInt(if (boolValue) 1 else 0)
        parcel.writeInt(intValue)
        parcel.writeString(stringValue)
    }

    companion object CREATOR : Parcelable.Creator<EquipmentSensorDataModel> {
        override fun createFromParcel(parcel: Parcel): EquipmentSensorDataModel {
            return EquipmentSensorDataModel(
                sensorId = SensorId.createFromParcel(parcel),
                timestamp = parcel.readString()!!,
                unit = parcel.readString()!!,
                numericValue = parcel.readDouble(),
                boolValue = parcel.readInt() != 0,
                intValue = parcel.readInt(),
                stringValue = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EquipmentSensorDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
