/*
 * Holds an organization's id, name and image id and copies them through an Android Parcel as three
 * strings, any of which may be null. The Parcel constructor must read them in the order
 * writeToParcel writes them: id, name, then imageId.
 */
package app.asset.equipment

import android.os.Parcel
import android.os.Parcelable

data class Organization(
    val id: String?,
    val name: String?,
    val imageId: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(imageId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Organization> {
        override fun createFromParcel(parcel: Parcel): Organization {
            return Organization(parcel)
        }

        override fun newArray(size: Int): Array<Organization?> {
            return arrayOfNulls(size)
        }
    }
}
