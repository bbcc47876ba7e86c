/*
 * Keeps the current list of processed vehicles and reports what changed each time a new list is
 * set. updateVehicles assigns a delegated property whose afterChange compares the old and new
 * lists by itemId. It then passes the vehicles that appeared and the ones that disappeared to the
 * registered callback. registerCallback must run before the first update, because the lateinit
 * callback is read on every change.
 */
package no.lorlanor.admin.ui.dashboard.singleton

import app.asset.VehicleAsset
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ProcessedVehicleTracker {
    /**
     * An interface to notify the observing class when vehicles enter or exit
     * the set of processed vehicles.
     */
    interface ProcessedVehicleCallback {
        fun onVehiclesEntered(vehicles: List<VehicleAsset>)
        fun onVehiclesExited(vehicles: List<VehicleAsset>)
    }

    private inner class LocationChangeObserver(value: List<VehicleAsset>, initial: List<VehicleAsset>) : ObservableProperty<List<VehicleAsset>>(
        initial
    ) {
        /**
         * Example: old ids [a, b] and new ids [b, c] give entered [c] and exited [a]. b is in both
         * lists and is reported in neither. Both callbacks fire on every assignment, even when
         * their lists are empty.
         */
        override fun afterChange(property: KProperty<*>, oldValue: List<VehicleAsset>, newValue: List<VehicleAsset>) {
            val newVehicleIds = newValue.map { vehicle -> vehicle.itemId }
            val oldVehicleIds = oldValue.map { vehicle -> vehicle.itemId }

            // Process entered new vehicles
            callback.onVehiclesEntered(newValue.filter { vehicle: VehicleAsset ->
                newVehicleIds.minus(oldVehicleIds).contains(vehicle.itemId)
            })

            // Process exited vehicles
            callback.onVehiclesExited(oldValue.filter { vehicle: VehicleAsset ->
                oldVehicleIds.minus(newVehicleIds).contains(vehicle.itemId)
            })
        }
    }

    private lateinit var callback: ProcessedVehicleCallback
    private var processedVehicleLocations by LocationChangeObserver(emptyList(), emptyList())

    fun registerCallback(callback: ProcessedVehicleCallback) {
        this.callback = callback
    }

    /**
     * Matches on itemId with a linear scan of the current list.
     */
    fun containsVehicle(vehicleId: String): Boolean {
        return processedVehicleLocations.map { vehicle -> vehicle.itemId }.contains(vehicleId)
    }

    fun updateVehicles(vehicles: List<VehicleAsset>) {
        // Any assignment, even of an equal list, runs afterChange.
        processedVehicleLocations = vehicles
    }
}
