/*
 * Filters fleet items down to located vehicles and vehicle assets whose unit is not deactivated.
 */
package app.ui.ext

import app.asset.FleetItem
import app.asset.Vehicle
import app.asset.VehicleAsset
import app.asset.state.UnitStatus

fun List<FleetItem>.filterByValidForAddressRequest(): List<FleetItem> {
    return filter { isValidForAddressRequest(it) }
}

/**
 * A VehicleAsset whose unit is null still passes the status check, because null differs from
 * DEACTIVATED.
 */
fun isValidForAddressRequest(it: FleetItem) =
    when (it) {
        is Vehicle -> {
            (it.unit.status != UnitStatus.DEACTIVATED) && it.location != null
        }
        is VehicleAsset -> {
            (it.unit?.status != UnitStatus.DEACTIVATED) && it.location != null
        }
        else -> false
    }
