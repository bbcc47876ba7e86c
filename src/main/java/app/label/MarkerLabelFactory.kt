package app.label

import app.asset.FleetItem
import app.asset.VehicleAsset

/**
 * Label lines for an item's marker: its name, and for a vehicle the driver's name when one is set.
 */
object MarkerLabelFactory {
    fun create(asset: FleetItem): MarkerLabelData = when (asset) {
        is VehicleAsset -> MarkerLabelData(asset.ownerName, asset.driverName.ifEmpty { null })
        else -> MarkerLabelData(asset.ownerName, null)
    }
}
