/*
 * Looks up an asset's live equipment state by id, or returns null.
 */
package app.ui.mapmarker

import equipment.status.EquipmentLiveState

fun interface PositionResolver {
    fun resolve(assetId: String): EquipmentLiveState?
}
