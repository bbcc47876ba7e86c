/*
 * Runs a low-latency Bluetooth LE scan that only admits the two MINI variant device names and
 * hands each matching advertisement straight to the listener. startScan and stopScan must use the
 * same callback object, because Android stops a scan by its callback.
 */
package no.lorlanor.minirelay.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.util.Log
import no.lorlanor.minirelay.model.MiniVariant

class BleScanner(private val listener: ScanListener) {

    private val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // With CALLBACK_TYPE_ALL_MATCHES and a report delay of 0, this fires for each
            // advertisement, so the same device is reported again and again.
            listener.onDeviceFound(result)
        }

        override fun onBatchScanResults(results: MutableList<ScanResult?>?) {
            Log.d("Peripheral", "Batch of scan results")
        }

        override fun onScanFailed(errorCode: Int) {
            // Scan failures are only logged, and the listener is never told that scanning stopped.
            Log.d("Peripheral", "Failed while scanning")
        }
    }

    interface ScanListener {
        fun onDeviceFound(scanResult: ScanResult)
    }

    fun startScan() {
        val settings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .setReportDelay(0)
                .build()
        val filters = ArrayList<ScanFilter>()
        filters.add(ScanFilter.Builder().setDeviceName(MiniVariant.MINI.code).build())
        filters.add(ScanFilter.Builder().setDeviceName(MiniVariant.MINI2.code).build())

        // Does nothing when the device has no Bluetooth adapter or the LE scanner is unavailable,
        // for example with Bluetooth switched off.
        bluetoothAdapter?.bluetoothLeScanner?.startScan(filters, settings, scanCallback)
    }

    fun stopScan() {
        bluetoothAdapter?.bluetoothLeScanner?.stopScan(scanCallback)
    }
}
