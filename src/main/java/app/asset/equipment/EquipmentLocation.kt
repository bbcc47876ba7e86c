/*
 * Records where an equipment asset was located: coordinates, a timestamp, the signal source, an
 * optional accuracy and two optional address lines. It can be written to an Android Parcel and
 * rebuilt from one in a fixed field order, and it compares by value across all seven fields.
 */
package app.asset.equipment

import android.os.Parcel
import android.os.Parcelable
import app.asset.state.SignalSource
import com.google.android.gms.maps.model.LatLng
import java.util.Date

/**
 * Location information of an equipment asset.
 */
class EquipmentLocation(
    val id: String,
    override var latLng: LatLng,
    override var locatedAt: Date,
    val signalSource: SignalSource,
    val accuracy: Double?,
    override val addressLine1: String?,
    override val addressLine2: String?
) : VehicleLocationBase(
) {
    override fun describeContents() = 0

    /**
     * latLng is non-null, so it is written with its own writeToParcel and no presence flag, and
     * CREATOR reads it back at the same position with LatLng.CREATOR. Only accuracy, a nullable
     * Double, gets a 1/0 flag. The address strings rely on writeString accepting null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        latLng.writeToParcel(parcel, 0)
        writeSerializable(locatedAt)
        writeString(signalSource.name)
        if (accuracy != null) {
            writeInt(1)
            writeDouble(accuracy)
        } else {
            writeInt(0)
        }
        writeString(addressLine1)
        writeString(addressLine2)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EquipmentLocation) return false

        if (id != other.id) return false
        if (latLng != other.latLng) return false
        if (locatedAt != other.locatedAt) return false
        if (signalSource != other.signalSource) return false
        if (accuracy != other.accuracy) return false
        if (addressLine1 != other.addressLine1) return false
        if (addressLine2 != other.addressLine2) return false

        return true
    }

    /**
     * latLng and locatedAt are vars and both feed this hash. Reassigning either one on an instance
     * already stored in a hash set, or used as a map key, changes its hash and leaves the entry
     * under its old bucket.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + latLng.hashCode()
        result = 31 * result + locatedAt.hashCode()
        result = 31 * result + signalSource.hashCode()
        result = 31 * result + (accuracy?.hashCode() ?: 0)
        result = 31 * result + (addressLine1?.hashCode() ?: 0)
        result = 31 * result + (addressLine2?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EquipmentLocation(id=$id, latLng=$latLng, locatedAt=$locatedAt, signalSource=$signalSource, " +
                "accuracy=$accuracy, addressLine1=$addressLine1, addressLine2=$addressLine2)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EquipmentLocation> {
            // The reads follow the write order. SignalSource is restored by name with valueOf,
            // which throws if that name is no longer a constant.
            override fun createFromParcel(parcel: Parcel) =
                EquipmentLocation(
                    parcel.readString()!!,
                    LatLng.CREATOR.createFromParcel(parcel),
                    parcel.readSerializable() as Date,
                    SignalSource.valueOf(parcel.readString()!!),
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<EquipmentLocation>(size)
        }
    }
}
