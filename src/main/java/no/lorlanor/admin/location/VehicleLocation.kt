/*
 * Carries one located vehicle, adding a drive state and an optional course to the LocationBase
 * fields, and flattens it into a Parcel for passing between Android components. writeToParcel and
 * CREATOR must write and read the fields in exactly the same order, since reordering or adding a
 * field on one side misaligns every later read.
 */
package no.lorlanor.admin.location

import android.os.Parcel
import android.os.Parcelable
import app.asset.state.SignalSource
import com.google.android.gms.maps.model.LatLng
import no.lorlanor.admin.vehicle.model2.DriveState
import java.util.Date

data class VehicleLocation(
        override val id: String,
        override val latLng: LatLng,
        override val locatedAt: Date,
        override val signalSource: SignalSource,
        val driveState: DriveState,
        val course: Float?,
        override val accuracy: Double?,
        override val addressLine1: String?,
        override val addressLine2: String?
) : LocationBase(id, latLng, locatedAt, signalSource, accuracy, addressLine1, addressLine2) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        latLng.writeToParcel(parcel, 0)
        parcel.writeSerializable(locatedAt)
        parcel.writeString(signalSource.name)
        // Enums travel by constant name; on reading, valueOf throws IllegalArgumentException if
        // the name matches no constant.
        parcel.writeString(driveState.name)

        // Presence flags precede the nullable values
        if (course != null) {
            // Course and accuracy each get an int flag; with course null and accuracy 3.0 the
            // parcel holds 0, then 1, then 3.0.
            parcel.writeInt(1)
            parcel.writeFloat(course)
        } else {
            parcel.writeInt(0)
        }

        if (accuracy != null) {
            parcel.writeInt(1)
            parcel.writeDouble(accuracy)
        } else {
            parcel.writeInt(0)
        }

        // Nullable strings need no flag because writeString records null and readString returns
        // it.
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
    }

    companion object CREATOR : Parcelable.Creator<VehicleLocation> {
        override fun createFromParcel(parcel: Parcel): VehicleLocation =
                VehicleLocation(parcel.readString()!!,
                        LatLng.CREATOR.createFromParcel(parcel),
                        parcel.readSerializable() as Date,
                        SignalSource.valueOf(parcel.readString()!!),
                        DriveState.valueOf(parcel.readString()!!),
                        if (parcel.readInt() != 0) parcel.readFloat() else null,
                        if (parcel.readInt() != 0) parcel.readDouble() else null,
                        parcel.readString(),
                        parcel.readString()
                )

        override fun newArray(size: Int): Array<VehicleLocation?> = arrayOfNulls(size)
    }
}
