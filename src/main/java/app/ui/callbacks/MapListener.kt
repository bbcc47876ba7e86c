/*
 * Callbacks a map reports to its host. They cover map load, clear and idle, zoom changes, and taps
 * or long presses. They also cover asset selection and deselection, equipment position and
 * live-state events, connection issues, and requests for an asset's address or history section.
 */
package app.ui.callbacks

import app.asset.Vehicle as EquipmentAsset
import app.asset.FleetItem
import app.asset.state.AssetIssue
import equipment.status.EquipmentLiveState

interface MapListener {
    fun onMapLoaded()

    fun onMapCleared()

    fun onEquipmentPositionChanged(equipment: EquipmentAsset, status: EquipmentLiveState?)

    fun onZoomChanged(zoom: Int, densityFactor: Float)

    fun onEquipmentSelected(equipment: EquipmentAsset)

    fun onAssetTapped(asset: FleetItem)

    fun onMapTapped()

    fun onMapIdle()

    fun onConnectionStatusChanged(reason: AssetIssue?)

    fun onAssetDeselected(asset: FleetItem)

    fun onAssetLongPressed(asset: FleetItem)

    fun onEquipmentLiveStateClicked(selectedAsset: EquipmentAsset, equipmentLiveState: EquipmentLiveState)

    fun onHistorySectionClicked(asset: FleetItem)

    fun requestAddress(asset: FleetItem)
}
