/*
 * Binds one Vehicle into an asset list row: a name, a description, an address line and a state
 * icon. bind fills the text fields and hands the address to bindAddress. It then asks the
 * PositionResolver for the item's live state to choose the icon.
 */
package app.map.layers.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import no.lorlanor.admin.R
import app.asset.Vehicle
import app.asset.state.UnitStatus
import app.style.ThemeResources
import app.ui.ext.orDefaultIfEmpty
import app.ui.mapmarker.PositionResolver

/**
 * A [RecyclerView.ViewHolder] that represents an asset item in the list of assets.
 *
 */
internal class AssetViewHolder(
    view: View,
    private val equipmentLiveStateCallback: PositionResolver
) : RecyclerView.ViewHolder(view) {

    init {
        ThemeResources.access.getThemeResources()
    }

    /**
     * Handles the binding of a [Vehicle]'s address in the list.
     *
     * @param item The Vehicle item to get the address for.
     */
    private fun bindAddress(item: Vehicle) {
        val asset = item.location
        itemView.findViewById<TextView>(R.id.addressEquipment).text =
            when {
                // The checks run in order. A deactivated unit shows the inactive text even when it
                // has a location, and a missing location takes precedence over a loading address.
                item.unit.status == UnitStatus.DEACTIVATED ->
                    itemView.context.getString(R.string.map_marker_status_inactive)
                asset == null -> itemView.context.getString(R.string.map_asset_list_no_gps)
                else ->
                    if (asset.isAddressEmpty()) {
                        itemView.context.getString(R.string.map_asset_list_loading_address)
                    } else {
                        "${asset.addressLine1}, ${asset.addressLine2}"
                    }
            }
    }

    /**
     * Binds the given equipment [Vehicle] to this ViewHolder.
     *
     * @param item The Vehicle to bind.
     */
    fun bind(item: Vehicle) {
        // Falls back to unit.id and then to "…" through orDefaultIfEmpty.
        itemView.findViewById<TextView>(R.id.name).text =
            item.ownerName.orDefaultIfEmpty(item.unit.id).orDefaultIfEmpty("…")

        // Units whose type name is "Mini" show their note, and all others show the device name.
        // Either one falls back to "…" when null.
        itemView.findViewById<TextView>(R.id.description).text =
            if (item.unit.type.name == "Mini")
                item.note ?: "…"
            else
                item.device.let { it?.name ?: "…" }

        bindAddress(item)

        val state = equipmentLiveStateCallback.resolve(item.itemId)

        val context = itemView.context
        // Mini units always get the mini icon, whatever the resolved state. For other units a null
        // state counts as inactive, and only a state whose isOperating is true gets the active
        // icon.
        val stateIndicator = if (item.unit.type.name == "Mini"){
            context.getDrawable(R.drawable.ic_asset_mini)
        }else {
            state.let {
                if (it != null && it.isOperating()) {

                    context.getDrawable(R.drawable.ic_asset_active)

                } else {

                    context.getDrawable(R.drawable.ic_asset_inactive)
                }
            }
        }
        itemView.findViewById<ImageView>(R.id.stateImage).setImageDrawable(stateIndicator)
    }


}
