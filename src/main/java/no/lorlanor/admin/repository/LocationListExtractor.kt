/*
 * Unwraps an ItemList of location entries into its plain items list, so it can serve as an Rx map
 * function.
 */
package no.lorlanor.admin.repository

import io.reactivex.functions.Function
import no.lorlanor.admin.data.network.api.dto.common.ItemList
import no.lorlanor.admin.data.network.api.dto.location.LocationEntry as AssetLocation

internal object LocationListExtractor : Function<ItemList<AssetLocation>, List<AssetLocation>> {
  override fun apply(t: ItemList<AssetLocation>): List<AssetLocation> {
    return t.items
  }
}
