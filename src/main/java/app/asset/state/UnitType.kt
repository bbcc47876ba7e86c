/*
 * Wraps a type name in a Parcelable value so it can be passed through Android parcels.
 */
package app.asset.state

import android.os.Parcel
import android.os.Parcelable

data class UnitType(val name: String): Parcelable {

    /**
     * Reads back the single string that writeToParcel wrote; a null string there fails the
     * non-null assertion.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<UnitType> {
        override fun createFromParcel(parcel: Parcel): UnitType = UnitType(parcel)

        override fun newArray(size: Int): Array<UnitType?> = arrayOfNulls(size)
    }
}
