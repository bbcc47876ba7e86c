/*
 * Moves, rotates and re-icons existing map markers as vehicle and equipment data arrives. Each
 * update looks up a marker by item id and does nothing when none is found. Cluster markers keep
 * their own position and icon. Heading is written directly only while no rotation animation is
 * running.
 */
package app.map.cluster

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import app.asset.VehicleAsset
import app.cluster.ItemClusterManager
import app.cluster.MapItem
import app.ui.ext.animateRotation
import app.ui.ext.animators
import equipment.status.EquipmentLiveState

/**
 * Specialization of [ItemClusterManager] for managing vehicle and asset markerOptions (clusters).
 */
internal class AssetMarkerManager<Asset>(
        context: Context,
        googleMap: GoogleMap,
        callback: ItemClusterManager.ItemCallback)
    : ItemClusterManager<MapItem>(context, googleMap, callback) {

    /**
     * Animates the marker toward the new heading, and does nothing if the vehicle has no marker.
     */
    fun updateVehicleHeading(vehicleAsset: VehicleAsset, heading: Float) {
        val marker = getMarker(vehicleAsset.itemId)
        marker?.animateRotation(heading)
    }

    /**
     * Update renderer's markers with the locations of the given vehicle assets.
     */
    fun updateVehicleAssets(vehicleAssets: List<VehicleAsset>) = vehicleAssets
            .filter { vehicleAsset -> vehicleAsset.location != null }
            .forEach { vehicleAsset ->
                getMarkersById()[vehicleAsset.itemId]?.apply {
                    if (!isClusterMarker(this)) position = vehicleAsset.location!!.latLng
                    // Skipping while an animator exists keeps a running rotation animation from
                    // being overwritten.
                    if (animators[this] == null && !isClusterMarker(this)) {
                        vehicleAsset.location!!.course?.let { rotation = it.toFloat() }
                    }
                }
            }

    fun updateEquipmentState(equipmentLiveState: EquipmentLiveState) {
        getMarkersById()[equipmentLiveState.equipmentId]?.apply {
            // The renderer chooses the icon, so live updates and first rendering pick icons by the
            // same rule.
            if (!isClusterMarker(this)) setIcon((renderer as AssetClusterRenderer).equipmentIconFor(equipmentLiveState))
        }
    }

    /**
     * Update the vehicle's marker with a new position and, unless a rotation animation is running, heading.
     */
    fun updateVehicleMarker(vehicleAsset: VehicleAsset, currentPosition: LatLng, heading: Float): Marker? {
        // Returns null without changing anything when no marker exists for the vehicle.
        val existingMarker = getMarker(vehicleAsset.itemId)?.apply {
            position = currentPosition
            if (animators[this] == null) {
                rotation = heading
            }
        }

        return existingMarker
    }
}
