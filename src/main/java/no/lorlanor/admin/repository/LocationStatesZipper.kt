/*
 * Combines a location list and a drive-status list into one PathProcessor.LocationsAndStates, as
 * the combiner of a two-source Rx zip. Entries are not filtered or paired by id here.
 */
package no.lorlanor.admin.repository

import io.reactivex.functions.BiFunction
import no.lorlanor.admin.data.network.api.dto.common.ItemList
import no.lorlanor.admin.data.network.api.dto.location.LocationEntry as AssetLocation
import no.lorlanor.admin.vehicle.model.VehicleDriveStatus

internal object LocationStatesZipper : BiFunction<ItemList<AssetLocation>, ItemList<VehicleDriveStatus>, PathProcessor.LocationsAndStates> {
  override fun apply(t1: ItemList<AssetLocation>, t2: ItemList<VehicleDriveStatus>): PathProcessor.LocationsAndStates {
    return PathProcessor.LocationsAndStates(t1.items, t2.items)
  }
}
