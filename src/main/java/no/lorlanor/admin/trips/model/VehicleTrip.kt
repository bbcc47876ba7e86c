/*
 * Carries a trip's vehicle identity and owner type. It writes them to a Parcel in the fixed order
 * id, vin, alias, owner type name, and VehicleTripCreator reads them back in that same order.
 */
package no.lorlanor.admin.trips.model

import android.os.Parcel
import android.os.Parcelable
import no.lorlanor.admin.vehicle.model2.OwnerType

data class VehicleTrip(
    val id: String,
    private val vin: String?,
    private val alias: String?,
    private val commercialClass: OwnerType
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(vin)
        parcel.writeString(alias)
        parcel.writeString(commercialClass.name)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<VehicleTrip> =
            VehicleTripCreator()
    }

    class VehicleTripCreator : android.os.Parcelable.Creator<VehicleTrip> {
        override fun createFromParcel(parcel: Parcel): VehicleTrip {
            // id is written non-null, so the assertion holds; the owner type name is restored with
            // valueOf, which throws if that constant was renamed.
            val id = parcel.readString()!!
            val vin = parcel.readString()
            val alias = parcel.readString()
            val commercialClass = OwnerType.valueOf(parcel.readString()!!)
            return VehicleTrip(id, vin, alias, commercialClass)
        }

        override fun newArray(size: Int): Array<VehicleTrip?> = arrayOfNulls(size)
    }}
