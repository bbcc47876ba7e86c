/*
 * Checks whether location can be used and asks for fine location permission through
 * PermissionHelper. Readiness needs Bluetooth on, ACCESS_FINE_LOCATION granted and a GPS or
 * network provider enabled. initPermissionHelper must be called with a Fragment first, because
 * requestLocationPermission does nothing while the helper is null. The host must also pass its
 * permission results to onPermissionResult so the helper can run the matching callback.
 */
package no.lorlanor.minirelay.location

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ru.alexbykov.nopermission.PermissionHelper

class LocationPermissionManager {

    /**
     * Null on a device without Bluetooth, which isBluetoothEnabled treats as off.
     */
    private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    private var permissionHelper: PermissionHelper? = null

    /**
     * The checks short-circuit in order, so later ones run only if the earlier ones pass.
     */
    fun isLocationReady(context: Context) = isBluetoothEnabled()
            && hasFineLocationPermission(context)
            && isGpsOrNetworkEnabled(context)

    fun requestLocationPermission(
        activity: Activity,
        onSuccess: () -> Unit,
        onDenied: () -> Unit,
        onNeverAskAgain: () -> Unit
    ) {
        // A finishing activity skips the request, and none of the callbacks run.
        if (activity.isFinishing) {
            return
        }
        permissionHelper?.run {
            check(Manifest.permission.ACCESS_FINE_LOCATION)
            onSuccess(ActionRunnable(onSuccess))
            onDenied(ActionRunnable(onDenied))
            onNeverAskAgain(ActionRunnable(onNeverAskAgain))
            run()
        }
    }

    fun isBluetoothEnabled(): Boolean {
        return bluetoothAdapter?.isEnabled ?: false
    }

    fun isGpsOrNetworkEnabled(context: Context): Boolean {
        val locationManager = context
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGpsProviderEnabled = locationManager.isProviderEnabled(
            LocationManager.GPS_PROVIDER
        )
        val isNetworkProviderEnabled = locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )
        return isGpsProviderEnabled || isNetworkProviderEnabled
    }

    fun hasFineLocationPermission(context: Context) = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED


    fun onPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun initPermissionHelper(fragment: Fragment) {
        permissionHelper = PermissionHelper(fragment)
    }
}
