/*
 * In-memory map from vehicle id to its last stored VehicleLocation. A put replaces any earlier
 * entry, and a get for an unknown id returns null.
 */
package no.lorlanor.admin.ui.dashboard.singleton

class VehicleLocationCache {

    private val vehicleLocations = mutableMapOf<String, VehicleLocation>()

    fun getVehicleLocation(vehicleId: String): VehicleLocation? {
        return vehicleLocations[vehicleId]
    }

    fun putVehicleLocation(vehicleId: String, vehicleLocation: VehicleLocation) {
        vehicleLocations[vehicleId] = vehicleLocation
    }
}
