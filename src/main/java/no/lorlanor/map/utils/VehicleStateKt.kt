package no.lorlanor.map.utils

import app.asset.VehicleAsset

/**
 * True when the vehicle's drive state differs between the two versions of it.
 */
fun hasStateChanged(newVehicle: VehicleAsset, oldVehicle: VehicleAsset): Boolean =
    newVehicle.driveState != oldVehicle.driveState
