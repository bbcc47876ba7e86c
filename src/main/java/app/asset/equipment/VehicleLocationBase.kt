/*
 * Parent of parcelable location types; isAddressEmpty is true only when both address lines are
 * null or empty, for example "" and null.
 */
package app.asset.equipment

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import java.util.Date

abstract class VehicleLocationBase : Parcelable {
    abstract var latLng: LatLng
    abstract val locatedAt: Date
    abstract val addressLine1: String?
    abstract val addressLine2: String?

    fun isAddressEmpty(): Boolean = addressLine1.isNullOrEmpty() && addressLine2.isNullOrEmpty()
}
