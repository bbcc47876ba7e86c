/*
 * Records one vehicle position fix with its time, signal source, drive state, optional course and
 * accuracy, and two address lines, and copies it through a Parcel. The constructor reads fields in
 * exactly the order writeToParcel writes them; id, latLng, locatedAt and the two enums must not be
 * null.
 */
package app.asset.equipment

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import app.asset.state.DriveState
import app.asset.state.SignalSource
import java.util.Date

data class VehicleLocation(
    val id: String,
    override var latLng: LatLng,
    override val locatedAt: Date,
    val signalSource: SignalSource,
    val driveState: DriveState,
    var course: Float?,
    val accuracy: Double?,
    override val addressLine1: String?,
    override val addressLine2: String?
) : VehicleLocationBase() {

    /**
     * Reading throws if the id or either enum name comes back null, because of the non-null
     * assertions, or if the serialized value cannot be cast to Date.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        LatLng.CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as Date,
        SignalSource.valueOf(parcel.readString()!!),
        DriveState.valueOf(parcel.readString()!!),
        if (parcel.readInt() != 0) parcel.readFloat() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        latLng.writeToParcel(parcel, 0)
        parcel.writeSerializable(locatedAt)
        parcel.writeString(signalSource.name)
        parcel.writeString(driveState.name)
        // Course and accuracy each get a 1 or 0 flag first, so a null value writes no number and
        // the reader returns null when it sees 0.
        course?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: run {
            parcel.writeInt(0)
        }
        accuracy?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VehicleLocation> {
        override fun createFromParcel(parcel: Parcel): VehicleLocation =
            VehicleLocation(parcel)

        override fun newArray(size: Int): Array<VehicleLocation?> =
            arrayOfNulls(size)
    }
}
