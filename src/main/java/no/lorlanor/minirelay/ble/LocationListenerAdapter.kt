/*
 * Gives empty bodies for the status and provider callbacks, so subclasses only implement
 * onLocationChanged.
 */
package no.lorlanor.minirelay.ble

import android.location.LocationListener
import android.os.Bundle

abstract class LocationListenerAdapter : LocationListener {
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }
}
