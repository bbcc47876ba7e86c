/*
 * Extends the map library's ClusterManager with lookups by id between MapItem objects and the
 * markers drawn for them. Items added through addPendingItems or replaceItems stay pending until
 * the renderer registers a marker for them. Any registration that leaves the pending list empty
 * fires onItemsChanged. Every item inside a cluster maps to the one shared cluster marker.
 */
package app.cluster

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterManager

open class ItemClusterManager<T>(
    context: Context,
    googleMap: GoogleMap,
    private val callback: ItemCallback)
    : ClusterManager<MapItem>(context, googleMap) {

    private val itemsById: MutableMap<String, MapItem> = mutableMapOf()
    private val markersById: MutableMap<String, Marker> = mutableMapOf()
    private val pendingItemIds: MutableList<String> = arrayListOf()

    interface ItemCallback {
        fun onItemsChanged()
    }

    private fun clearAll() {
        itemsById.clear()
        markersById.clear()
        pendingItemIds.clear()
        clearItems()
    }

    fun registerMarker(item: MapItem, marker: Marker) {
        // remove drops one matching id and ignores ids that are not pending, so registering an
        // item again calls onItemsChanged at once.
        pendingItemIds.remove(item.itemId)
        itemsById[item.itemId] = item
        markersById[item.itemId] = marker
        if (pendingItemIds.isEmpty()) {
            callback.onItemsChanged()
        }
    }

    fun registerMarkers(items: Collection<MapItem>, marker: Marker) {
        pendingItemIds.removeAll(items.map { it.itemId })
        itemsById.putAll(items.associateBy({ it.itemId }, { it }))
        // Every item in the cluster gets the same marker, replacing any single-item marker stored
        // for it before.
        markersById.putAll(items.associateBy({ it.itemId }, {marker}))
        if (pendingItemIds.isEmpty()) {
            callback.onItemsChanged()
        }
    }

    fun removeAllMarkers() {
        // A shared cluster marker appears once for each of its ids in these values.
        markersById.values.forEach {
            it.remove()
        }
        clearAll()
    }

    /**
     * These items are recorded right away but are not marked pending, so they never hold back
     * onItemsChanged.
     */
    override fun addItems(items: Collection<MapItem>) {
        itemsById.putAll(items.associateBy({ it.itemId }, { it }))
        super.addItems(items)
    }

    fun addPendingItems(items: Collection<MapItem>) {
        pendingItemIds.addAll(items.map { it.itemId })
        super.addItems(items)
    }

    fun replaceItems(items: Collection<MapItem>) {
        // This empties the maps without calling remove on the stored markers, unlike
        // removeAllMarkers.
        clearAll()
        addPendingItems(items)
    }

    fun getItems(): List<MapItem> {
        return itemsById.values.toList()
    }

    fun getItem(id: String): MapItem? {
        return itemsById[id]
    }

    fun getItemForMarker(marker: Marker): MapItem? {
        // For a shared cluster marker several ids match, and the first in the map's insertion
        // order wins.
        return markersById.filterValues { it == marker}.keys.firstOrNull()?.let { itemsById[it] }
    }

    protected fun getMarkersById(): Map<String, Marker> {
        return markersById
    }

    fun getItemsForMarkers(markers: List<Marker>): List<MapItem> {
        val filteredIds = markersById.filterValues { markers.contains(it) }.keys
        return itemsById.filterValues { filteredIds.contains(it.itemId)}.values.toList()
    }

    // Markers that currently stand for a whole cluster are not returned
    fun getMarker(itemId: String): Marker? {
        return markersById[itemId]?.takeUnless { isClusterMarker(it) }
    }

    fun getMarkers(): List<Marker> {
        return markerCollection.markers.toList()
    }

    fun isMarkerMapEmpty(): Boolean {
        return markersById.isEmpty()
    }

    fun isPendingEmpty(): Boolean {
        return pendingItemIds.isEmpty()
    }

    fun isClusterMarker(marker: Marker): Boolean {
        return clusterMarkerCollection.markers.contains(marker)
    }
}
