/*
 * Carries an optional hour count and an optional unit-driven flag between Android components as a
 * Parcelable. writeToParcel puts a 1/0 presence marker before each field, and
 * OperatingHoursCreator, exposed as CREATOR, reads the markers back in the same order to restore
 * nulls.
 */
package no.lorlanor.admin.model.hours

import android.os.Parcel
import android.os.Parcelable

data class OperatingHours (
        val hours: Int?,
        val unitDriven: Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout is marker and optional value for hours, then the same for unitDriven; for example
     * hours 5 with unitDriven null writes 1, 5, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (hours != null) {
            parcel.writeInt(1)
            parcel.writeInt(hours)
        } else {
            parcel.writeInt(0)
        }
        if (unitDriven != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (unitDriven) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class OperatingHoursCreator : Parcelable.Creator<OperatingHours> {
        override fun createFromParcel(`in`: Parcel): OperatingHours {
            return OperatingHours (
                hours = if (`in`.readInt() != 0) `in`.readInt() else null,
                unitDriven = if (`in`.readInt() != 0) `in`.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<OperatingHours?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OperatingHours> = OperatingHoursCreator()
    }
}
