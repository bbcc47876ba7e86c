/*
 * Runs PeripheralLocator with a granted fine-location permission, GPS and Bluetooth enabled, and
 * then feeds it advertisements. The helpers at the bottom deliver the advertisements to the shadow
 * scanner's callbacks. The tests check how the manufacturer data of the MINI and MINI2 variants
 * becomes a Peripheral at the last GPS fix. When there is no fix yet, a detected peripheral is
 * reported only once a location arrives. Detections are collected in order in found, which each
 * test reads.
 */
package no.lorlanor.minirelay.ble

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import no.lorlanor.minirelay.model.MiniVariant
import no.lorlanor.minirelay.model.Peripheral
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PeripheralLocatorTest {
    /**
     * Appended to in detection order. The assertions compare lists in that order.
     */
    private val found = mutableListOf<Peripheral>()
    private lateinit var adapter: BluetoothAdapter
    private lateinit var locationManager: LocationManager

    @Before
    fun setUp() {
        // The activity provides the context and application that the permission and system
        // services come from.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        // The locator is started before any test runs, so its scan callback is registered with the
        // shadow scanner before advertise is called.
        PeripheralLocator(activity, object : PeripheralLocator.PeripheralListener {
            override fun onPeripheralDetected(peripheral: Peripheral?) {
                // !! makes a null detection fail the test.
                found += peripheral!!
            }
        }).startScanning()
    }

    /**
     * The time is set to now, so the fix is a current one.
     */
    private fun fix(latitude: Double, longitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        time = System.currentTimeMillis()
    }

    private fun advertise(name: String, data: ByteArray, rssi: Int) {
        advertise(adapter, name, data, rssi)
        // Idling the main looper runs any work the locator posted for the scan result before the
        // test asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bothVariantsBecomePeripheralsAtTheLastFix() {
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(59.91, 10.75))

        // MINI: big-endian id 42 and timestamp 1000, battery nibble 15, 21 degrees.
        advertise(MiniVariant.MINI.code, bytes(0, 0, 0, 0, 42, 0, 0, 3, 0xE8, 0xF0, 21), -60)
        // MINI2: little-endian timestamp 1000, battery nibble 1, id 7 from byte 10.
        advertise(MiniVariant.MINI2.code, bytes(0, 0xE8, 3, 0, 0, 0, 0, 0, 0, 0x10, 7, 0, 0, 0, 0), -80)

        assertEquals(listOf("42", "7"), found.map { it.id })
        // The message id is the id and the timestamp joined by a hyphen, so id 42 with timestamp
        // 1000 gives 42-1000.
        assertEquals(listOf("42-1000", "7-1000"), found.map { it.messageId })
        // Battery nibble 15 has to read as 3.0 and nibble 1 as 0.0.
        assertEquals(listOf(3.0f, 0.0f), found.map { it.peripheralState.batteryVoltage })
        assertEquals(21f, found[0].peripheralState.temperature)
        assertEquals(listOf(displayName(MiniVariant.MINI), displayName(MiniVariant.MINI2)), found.map { it.type })
        assertEquals(listOf(-60, -80), found.map { it.rssi })
        // Both detections take the last known fix, with the doubles 59.91 and 10.75 compared as
        // floats.
        assertEquals(listOf(59.91f, 59.91f), found.map { it.position?.latitude })
        assertEquals(listOf(10.75f, 10.75f), found.map { it.position?.longitude })
    }

    @Test
    fun aShortMini2FrameKeepsItsLastIdByteAndItsTemperature() {
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(59.91, 10.75))

        // Eleven bytes: the id is byte 10 alone; 21.00 degrees as little-endian hundredths (0x0834) in bytes 5-6.
        advertise(MiniVariant.MINI2.code, bytes(0, 0xE8, 3, 0, 0, 0x34, 0x08, 0, 0, 0x10, 7), -80)

        assertEquals(listOf("7"), found.map { it.id })
        assertEquals(21f, found[0].peripheralState.temperature)
    }

    @Test
    fun withoutAFixThePeripheralWaitsForGps() {
        // There is no fix yet, so this detection has to be held and not reported.
        advertise(MiniVariant.MINI.code, bytes(0, 0, 0, 0, 9, 0, 0, 0, 1, 0x50, 4), -70)
        assertTrue(found.isEmpty())

        // The simulated fix reaches the locator's location listener, and the held peripheral is
        // reported at that position.
        shadowOf(locationManager).simulateLocation(fix(63.43, 10.39))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("9"), found.map { it.id })
        assertEquals(63.43f, found[0].position?.latitude)
    }
}

/** Advertises a device name and manufacturer data (after a two-byte company id) to the scanner's callbacks. */
internal fun advertise(adapter: BluetoothAdapter, name: String, data: ByteArray, rssi: Int) {
    // Kotlin's toByteArray uses UTF-8 unless told otherwise.
    val nameBytes = name.toByteArray()
    // Builds two advertising structures. Each starts with a length byte that counts its type byte
    // and payload: the name plus 1 for type 0x09 (complete local name), and the data plus 3 for
    // type 0xFF (manufacturer data) and the two-byte company id. Eleven data bytes give a length
    // of 14.
    val record = byteArrayOf((nameBytes.size + 1).toByte(), 0x09) + nameBytes +
        byteArrayOf((data.size + 3).toByte(), 0xFF.toByte(), 0x59, 0x00) + data
    // The device address is fixed and the timestamp is 0, because only the record and the RSSI
    // matter to the tests.
    val result = ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), ScanRecord.parseFromBytes(record), rssi, 0L)
    // The result goes to every registered callback, as a match of the all-matches type.
    shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach {
        it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
    }
}

/**
 * toByte keeps the low 8 bits, so 0xE8 (232) is stored as -24. Hex values above 0x7F can be
 * written unsigned.
 */
internal fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }
