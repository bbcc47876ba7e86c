/*
 * Gives LocationListener empty provider and status callbacks, so a subclass only has to implement
 * onLocationChanged.
 */
package no.lorlanor.admin.listeners

import android.location.LocationListener
import android.os.Bundle

abstract class LocationListenerAdapter : LocationListener {

    override fun onProviderDisabled(provider: String) = Unit

    override fun onProviderEnabled(provider: String) = Unit

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) = Unit
}
