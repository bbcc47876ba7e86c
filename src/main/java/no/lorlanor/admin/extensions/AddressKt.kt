/*
 * Formats an Android Address into two display lines and tells whether a fleet item is a
 * non-deactivated asset with a location.
 */
package no.lorlanor.admin.extensions

import android.location.Address
import app.asset.Vehicle as EquipmentAsset
import app.asset.FleetItem
import app.asset.VehicleAsset
import app.asset.state.UnitStatus

fun Address.getAddressLine1(): String {
    // A feature name equal to the thoroughfare is dropped, so the street is not shown twice.
    val feature = if (thoroughfare == featureName) "" else featureName ?: ""
    return "${thoroughfare ?: ""} $feature".trim()
}

fun Address.getAddressLine2(): String {
    val area = subAdminArea ?: locality
    return "${postalCode ?: ""} ${area ?: ""}, ${countryName ?: "-"}".trim()
}

fun isActiveEquipment(it: FleetItem): Boolean = when (it) {
    is EquipmentAsset -> it.unit.status != UnitStatus.DEACTIVATED && it.location != null
    is VehicleAsset -> it.unit?.status != UnitStatus.DEACTIVATED && it.location != null
    else -> false
}
