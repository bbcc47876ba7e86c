/*
 * Holds an organization's id, name and image id, all nullable, and makes it Parcelable by writing
 * the three strings in order; CREATOR rebuilds it by reading them back.
 */
package no.lorlanor.admin.model.organization

import android.os.Parcel
import android.os.Parcelable

data class Organization(
    val id: String?,
    val name: String?,
    val imageId: String?
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(imageId)
    }

    class OrganizationCreator : Parcelable.Creator<Organization> {

        /**
         * Reads must follow the write order id, name, imageId, or values land in the wrong fields.
         */
        override fun createFromParcel(source: Parcel) = Organization(
            id = source.readString(),
            name = source.readString(),
            imageId = source.readString()
        )

        override fun newArray(size: Int): Array<Organization?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Organization> = OrganizationCreator()
    }
}
