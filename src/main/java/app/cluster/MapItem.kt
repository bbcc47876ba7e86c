package app.cluster

import com.google.maps.android.clustering.ClusterItem

/**
 * ItemClusterManager keys its item and marker maps by itemId, so each item needs a distinct id.
 */
interface MapItem : ClusterItem {
    val itemId: String
}
