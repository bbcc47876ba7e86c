/*
 * Builds a MiniAsset from a vehicle and a peripheral. The vehicle gives the id and name, and the
 * peripheral's position gives the log date and accuracy radius.
 */
package no.lorlanor.admin.ui.dashboard.bottomsheet.mini

import app.asset.Vehicle
import no.lorlanor.admin.extensions.firstNonEmpty
import no.lorlanor.minirelay.model.MiniAsset
import no.lorlanor.minirelay.model.Peripheral

class RelayInfoFactory {

    fun createRelayInfo(equipmentAsset: Vehicle, peripheral: Peripheral): MiniAsset {
        // The name is ownerName passed through firstNonEmpty with the unit's serial number. Both
        // position fields are null when the peripheral has no position.
        return MiniAsset(
            equipmentAsset.itemId,
            equipmentAsset.ownerName.firstNonEmpty(equipmentAsset.unit.serialNumber),
            peripheral.position?.logDate,
            peripheral.position?.accuracyRadius
        )
    }
}
