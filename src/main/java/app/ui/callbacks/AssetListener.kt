/*
 * Callbacks for choosing a single fleet item and for receiving a changed item list.
 */
package app.ui.callbacks

import app.asset.FleetItem

interface AssetListener {
    fun onAssetSelected(asset: FleetItem)

    fun onAssetsChanged(assetList: List<FleetItem>)
}
