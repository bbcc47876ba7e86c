/*
 * Feeds FleetItem entries to a RecyclerView as two kinds of row. VehicleAsset items become
 * VehicleAssetViewHolder rows on the equipment layout, and every other item becomes an
 * AssetViewHolder row on the asset layout. getItemViewType picks the kind, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder binds the item and routes taps to the
 * AssetListener. FleetItem.diffCallback drives the ListAdapter's change detection.
 */
package app.map.layers.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import no.lorlanor.admin.R
import app.asset.FleetItem
import app.asset.Vehicle
import app.asset.VehicleAsset
import app.ui.callbacks.AssetListener
import app.ui.mapmarker.PositionResolver

internal class AssetAdapter(
    private val assetSelectedCallback: AssetListener,
    private val equipmentLiveStateCallback: PositionResolver
) :
    ListAdapter<FleetItem, RecyclerView.ViewHolder>(
        FleetItem.diffCallback
    ) {

    private var inflater: LayoutInflater? = null

    /**
     * These are the only values getItemViewType returns. onCreateViewHolder treats any value other
     * than INSTRUMENT_VIEW_TYPE as the equipment kind.
     */
    private val EQUIPMENT_VIEW_TYPE = 1
    private val INSTRUMENT_VIEW_TYPE = 2

    /**
     * A single map owned by the adapter and passed to every VehicleAssetViewHolder, so all
     * equipment rows share the same instance.
     */
    private val addressByHistory = mutableMapOf<String, String>()

    override fun getItemViewType(position: Int): Int {

        val item = getItem(position)
        return if (item is VehicleAsset) {
            EQUIPMENT_VIEW_TYPE
        } else {
            INSTRUMENT_VIEW_TYPE
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val assetItem = getItem(position)
        when (assetItem) {

            is VehicleAsset -> {
                (holder as VehicleAssetViewHolder).bind(assetItem as VehicleAsset)
            }
            is Vehicle -> {

                (holder as AssetViewHolder).bind(assetItem as Vehicle)
            }
        }

        // Set on every bind, including for items that are neither VehicleAsset nor Vehicle and so
        // were not bound above. The lambda captures the item read at this position.
        holder.itemView.setOnClickListener { assetSelectedCallback.onAssetSelected(assetItem) }
    }


    /**
     * The inflater is created from the first parent's context and reused afterwards. Both branches
     * build the same holders for a given view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)

            when (viewType) {
                INSTRUMENT_VIEW_TYPE -> {

                    AssetViewHolder(
                        inflater!!.inflate(
                            R.layout.item_asset,
                            parent,
                            false
                        ), equipmentLiveStateCallback
                    )
                }
                else -> {

                    VehicleAssetViewHolder(
                        inflater!!.inflate(
                            R.layout.item_equipment,
                            parent,
                            false
                        ), addressByHistory
                    )
                }
            }
        } else {
            when (viewType) {

                INSTRUMENT_VIEW_TYPE -> {


                    AssetViewHolder(
                        inflater!!.inflate(
                            R.layout.item_asset,
                            parent,
                            false
                        ), equipmentLiveStateCallback
                    )
                }
                else -> {

                    VehicleAssetViewHolder(
                        inflater!!.inflate(
                            R.layout.item_equipment,
                            parent,
                            false
                        ), addressByHistory
                    )
                }

            }
        }
}
