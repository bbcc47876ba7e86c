/*
 * Identifies a sensor by a required id and optional descriptive text, and parcels both as strings
 * in a fixed order. A null text is kept as null through writeString and readString.
 */
package equipment.status

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class representing sensor identification information.
 */
data class SensorId(
    val sensorId: String,
    val sensorIdText: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Write sensor parcelable. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sensorId)
        dest.writeString(sensorIdText)
    }

    companion object CREATOR : Parcelable.Creator<SensorId> {
        override fun createFromParcel(source: Parcel): SensorId {
            return SensorId(
                sensorId = source.readString()!!,
                sensorIdText = source.readString()
            )
        }

        override fun newArray(size: Int): Array<SensorId?> {
            return arrayOfNulls(size)
        }
    }
}
