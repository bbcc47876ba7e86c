/*
 * Holds an optional hour count and an optional boolean flag, and parcels each one as a presence
 * flag followed by its value when present. The CREATOR reads in the same order, so a missing value
 * comes back as null.
 */
package equipment.status

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class representing operating hours information for equipment.
 */
data class OperatingHours(
    val hours: Int?,
    val unitDriven: Boolean?
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Write operating hours parcelable. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: hours=120 with unitDriven=null writes 1, 120, 0; the reader turns 1 into 120
        // and 0 into null.
        if (hours != null) {
            dest.writeInt(1)
            dest.writeInt(hours)
        } else {
            dest.writeInt(0)
        }

        if (unitDriven != null) {
            dest.writeInt(1)
            // False is written as 0 after a presence flag of 1, so false stays distinct from null.
            dest.writeInt(if (unitDriven) 1 else 0)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<OperatingHours> {
        override fun createFromParcel(source: Parcel): OperatingHours {
            return OperatingHours(
                hours = if (source.readInt() != 0) source.readInt() else null,
                unitDriven = if (source.readInt() != 0) source.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<OperatingHours?> {
            return arrayOfNulls(size)
        }
    }
}
