/*
 * Ties scanning, frame parsing and location together. Each advertisement found by BleScanner is
 * routed to the matching parser, and each parsed Peripheral triggers requestFix, which attaches a
 * position and reports it through eventCallback. A recent last-known location is used at once. A
 * missing one, or one older than two minutes, starts GPS updates, and GpsLocationListener finishes
 * the report. detectedPeripheral and fixPending are shared by these paths, and a newly parsed
 * peripheral replaces the one still waiting for a fix.
 */
package no.lorlanor.minirelay.ble

import android.Manifest
import android.app.Activity
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.util.Log
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import no.lorlanor.minirelay.model.MiniVariant
import no.lorlanor.minirelay.model.Peripheral
import no.lorlanor.minirelay.model.PeripheralPosition
import java.util.Date
import kotlin.math.min

class PeripheralLocator(private val activity: Activity, private val eventCallback: PeripheralListener) {

    private val scanForwarder = ScanForwarder()
    private val parserForwarder = ParserForwarder()
    private val bleScanner = BleScanner(scanForwarder)
    private val miniRelayParser = ManufacturerDataParser(parserForwarder)
    private val locationManager: LocationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)
    /**
     * Assigned only in requestFix after the permission check. fixPending turns true and the GPS
     * listener is registered only after that, so every later read follows an assignment.
     */
    private lateinit var detectedPeripheral: Peripheral
    private val gpsListener = GpsLocationListener()
    /**
     * True while GPS updates are requested for detectedPeripheral. stopScanning drops those
     * updates but keeps this flag, so the next startScanning asks for a fix again.
     */
    private var fixPending = false

    interface PeripheralListener {
        fun onPeripheralDetected(peripheral: Peripheral?)
    }

    fun startScanning() {
        bleScanner.startScan()
        if (fixPending) requestFix(detectedPeripheral)
    }

    fun stopScanning() {
        bleScanner.stopScan()
        locationManager.removeUpdates(gpsListener)
    }

    // A fix older than two minutes is not used.
    private fun isLocationStale(time: Long): Boolean {
        val now = Date().time
        val diff = now - time
        return diff > 120000
    }

    private fun createSample(location: Location?, accuracy: Float): PeripheralPosition {
        return PeripheralPosition(
                Date(), location?.latitude?.toFloat(), location?.longitude?.toFloat(),
                accuracy, location?.altitude?.toFloat(), location?.bearing, location?.speed
        )
    }

    private fun requestFix(peripheral: Peripheral) {
        // Removing earlier updates first keeps at most one GPS request alive, so a new detection
        // cancels the wait for the previous peripheral.
        locationManager.removeUpdates(gpsListener)
        fixPending = false
        if (
                ActivityCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without fine or coarse location permission, nothing is reported and
            // detectedPeripheral keeps its previous value.
            return
        }
        detectedPeripheral = peripheral
        fusedLocationClient.lastLocation.addOnSuccessListener(object : OnSuccessListener<Location?> {
            override fun onSuccess(location: Location?) {
                Log.d("Peripheral", "Success on Location, lat: ${location?.latitude}, lon: ${location?.longitude}")
                val distance = estimateDistance(Date(), detectedPeripheral)
                // Accuracy is estimateDistance capped at 100. With speed 0 and rssi -88 the weight
                // is 10, giving accuracy 10; rssi -94 or weaker gives 100.
                detectedPeripheral.position = createSample(location, min(100f, distance.toFloat()))
                if (location == null || isLocationStale(location.time)) {
                    fixPending = true
                    // Asks for GPS fixes at most every 100 ms or every 1 m of movement, until
                    // GpsLocationListener receives one.
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            100,
                            1f,
                            gpsListener
                    )
                } else {
                    if (bothPresent(location.latitude, location.longitude)) {
                        eventCallback.onPeripheralDetected(detectedPeripheral)
                    }
                }
            }
        })
        // Failures are only logged: no GPS request is made and nothing is reported.
        fusedLocationClient.lastLocation.addOnFailureListener(FailureLogger.INSTANCE)
    }

    private inner class ScanForwarder : BleScanner.ScanListener {
        override fun onDeviceFound(scanResult: ScanResult) {
            // The scan filter admits only the two variant names, so any name other than MINI2 is
            // parsed with the MINI layout.
            if (scanResult.scanRecord?.deviceName == MiniVariant.MINI2.code) {
                miniRelayParser.parseMini2Frame(scanResult)
            } else {
                miniRelayParser.parseMiniFrame(scanResult)
            }
        }
    }

    private inner class ParserForwarder : ManufacturerDataParser.FrameListener {
        override fun onPeripheralParsed(peripheral: Peripheral) {
            requestFix(peripheral)
        }
    }

    private inner class GpsLocationListener : LocationListenerAdapter() {
        override fun onLocationChanged(location: Location) {
            Log.d("Peripheral", "Success on Location, lat: ${location.latitude}, lon: ${location.longitude}")
            val distance = estimateDistance(Date(), detectedPeripheral)
            detectedPeripheral.position = createSample(location, min(100f, distance.toFloat()))
            if (bothPresent(location.latitude, location.longitude)) {
                eventCallback.onPeripheralDetected(detectedPeripheral)
                // Updates stop after the first fix that has coordinates, which ends the pending
                // state.
                locationManager.removeUpdates(this)
                fixPending = false
            }
        }
    }

    private class FailureLogger : OnFailureListener {
        companion object {
            val INSTANCE = FailureLogger()
        }

        override fun onFailure(e: Exception) {
            Log.d("Peripheral", "Failed getting Location for device")
        }
    }
}
