/*
 * Carries one located piece of equipment as a LocationBase that Android can pass between
 * components in a Parcel. writeToParcel lays the fields out in a fixed order, and CREATOR reads
 * them back in that same order, so the two must always change together.
 */
package no.lorlanor.admin.location

import android.os.Parcel
import android.os.Parcelable
import app.asset.state.SignalSource
import com.google.android.gms.maps.model.LatLng
import java.util.Date

data class EquipmentLocation(
        override val id: String,
        override val latLng: LatLng,
        override val locatedAt: Date,
        override val signalSource: SignalSource,
        override val accuracy: Double?,
        override val addressLine1: String?,
        override val addressLine2: String?
) : LocationBase(id, latLng, locatedAt, signalSource, accuracy, addressLine1, addressLine2) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // LatLng is written inline without a class marker, so the reader must call LatLng.CREATOR
        // directly at this same position.
        latLng.writeToParcel(parcel, 0)
        parcel.writeSerializable(locatedAt)
        parcel.writeString(signalSource.name)

        // Presence flag precedes the nullable value
        if (accuracy != null) {
            // For accuracy 12.5 the parcel gets 1 then 12.5; for null only 0 is written, and the
            // reader then skips readDouble.
            parcel.writeInt(1)
            parcel.writeDouble(accuracy)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
    }

    companion object CREATOR : Parcelable.Creator<EquipmentLocation> {
        override fun createFromParcel(parcel: Parcel): EquipmentLocation =
                EquipmentLocation(parcel.readString()!!,
                        LatLng.CREATOR.createFromParcel(parcel),
                        parcel.readSerializable() as Date,
                        SignalSource.valueOf(parcel.readString()!!),
                        if (parcel.readInt() != 0) parcel.readDouble() else null,
                        parcel.readString(),
                        parcel.readString()
                )

        override fun newArray(size: Int): Array<EquipmentLocation?> = arrayOfNulls(size)
    }
}
