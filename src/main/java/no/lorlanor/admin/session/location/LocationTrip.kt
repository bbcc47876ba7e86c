package no.lorlanor.admin.session.location

import android.os.Parcel
import android.os.Parcelable
import app.asset.state.SignalSource
import com.google.android.gms.maps.model.LatLng
import java.util.Date

/**
 * Represents a trip point with notion use case in Admin App
 *
 * @property latLng represents a [LatLng] of a trip point object
 * @property locatedAt represents a timestamp of a trip point object
 * @property signalSource represents a [SignalSource] object of trip point object
 */
class LocationTrip(
  val latLng: LatLng,
  val locatedAt: Date,
  private val signalSource: SignalSource
) : Parcelable {

  override fun describeContents() = 0

  override fun equals(other: Any?) = this === other || other is LocationTrip &&
    latLng == other.latLng &&
    locatedAt == other.locatedAt &&
    signalSource == other.signalSource

  /**
   * This combines the same three fields that equals compares, so equal trips always hash equally.
   */
  override fun hashCode() = (latLng.hashCode() * 31 + locatedAt.hashCode()) * 31 + signalSource.hashCode()

  override fun toString() =
    "LocationTrip(latLng=$latLng, locatedAt=$locatedAt, signalSource=$signalSource)"

  /**
   * The write order (LatLng, Date, SignalSource name) must match the read order in
   * createFromParcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    latLng.writeToParcel(dest, 0)
    dest.writeSerializable(locatedAt)
    // The enum travels by name, so renaming a SignalSource constant makes valueOf throw on read.
    dest.writeString(signalSource.name)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LocationTrip> = LocationTripCreator()
  }

  /**
   * Object that represents the process to create and restores [LocationTrip]
   */
  class LocationTripCreator : Parcelable.Creator<LocationTrip> {
    /**
     * The !! never fails on parcels from writeToParcel, which always writes a name.
     */
    override fun createFromParcel(input: Parcel) = LocationTrip(
      latLng = LatLng.CREATOR.createFromParcel(input),
      locatedAt = input.readSerializable() as Date,
      signalSource = SignalSource.valueOf(input.readString()!!)
    )

    override fun newArray(size: Int) = arrayOfNulls<LocationTrip?>(size)
  }
}
