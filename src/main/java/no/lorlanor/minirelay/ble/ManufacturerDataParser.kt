/*
 * Decodes the first manufacturer-specific data entry of a MINI or MINI2 advertisement into a
 * Peripheral and passes it to the frame listener. Both parse methods return silently on a missing
 * payload or one shorter than 11 bytes, then read fixed byte offsets. They build an ID from the
 * unique and timestamp fields, and set both dates to the current time. The caller picks the
 * method, because the two layouts differ in byte order and field positions.
 */
package no.lorlanor.minirelay.ble

import android.bluetooth.le.ScanResult
import android.util.Log
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.util.Date
import no.lorlanor.minirelay.model.MiniVariant
import no.lorlanor.minirelay.model.Peripheral
import no.lorlanor.minirelay.model.PeripheralState

class ManufacturerDataParser(private val listener: FrameListener) {

    interface FrameListener {
        fun onPeripheralParsed(peripheral: Peripheral)
    }

    fun parseMiniFrame(scanResult: ScanResult) {
        val length = scanResult.scanRecord?.manufacturerSpecificData?.size() ?: 0
        if (length == 0) {
            return
        }
        // Only the entry at index 0 is read, so any further manufacturer entries in the record are
        // ignored.
        var manufacturerData = scanResult.scanRecord
                ?.manufacturerSpecificData
                ?.valueAt(0)

        var uniqueBuffer = ByteArray(4)
        var timeStampBuffer = ByteArray(4)
        if (manufacturerData == null || manufacturerData.size < 11) {
            return
        }

        // In the MINI layout, bytes 1-4 hold the unique ID and bytes 5-8 the timestamp, both
        // big-endian; byte 0 is not read.
        manufacturerData.copyInto(uniqueBuffer, destinationOffset = 0, startIndex = 1, endIndex = 5)
        manufacturerData.copyInto(timeStampBuffer, destinationOffset = 0, startIndex = 5, endIndex = 9)

        val uniquePart = ByteBuffer.wrap(uniqueBuffer).int
        val timestampPart = ByteBuffer.wrap(timeStampBuffer).int

        // Battery is the upper nibble of byte 9 put through scaleSample, e.g. nibble 12 gives
        // 12*256/3 = 1024 with integer division, then 1024/1280*3 = 2.4. Byte 10 is a signed byte
        // used unscaled as the temperature.
        val batteryVoltage = manufacturerData.get(9)
        val temperature = manufacturerData.get(10).toFloat()

        val peripheral = Peripheral(
                uniquePart.toString(),
                null,
                "$uniquePart-$timestampPart",
                Date(),
                PeripheralState(
                        scaleSample(upperNibble(batteryVoltage)),
                        temperature
                ),
                scanResult.rssi,
                Date(),
                displayName(MiniVariant.MINI)
        )

        Log.d("Peripheral", "Device with ID $uniquePart was found")
        listener.onPeripheralParsed(peripheral)
    }

    fun parseMini2Frame(scanResult: ScanResult) {
        val length = scanResult.scanRecord?.manufacturerSpecificData?.size() ?: 0
        if (length == 0) {
            return
        }

        val timeStampBuffer = ByteArray(4)
        val uniqueBuffer = ByteArray(4)
        val temperatureBuffer = ByteArray(2)
        val manufacturerData = scanResult.scanRecord?.manufacturerSpecificData?.valueAt(0)
        if (manufacturerData == null || manufacturerData.size < 11) {
            return
        }

        // The unique ID starts at byte 10, so an 11-byte payload copies only one byte and the
        // other three stay zero. After reversal that byte becomes the least significant, giving an
        // ID from 0 to 255.
        manufacturerData.copyInto(uniqueBuffer, 0, 10, minOf(manufacturerData.size, 10 + uniqueBuffer.size))
        manufacturerData.copyInto(timeStampBuffer, 0, 1, 5)
        manufacturerData.copyInto(temperatureBuffer, 0, 5, 7)

        // MINI2 fields are little-endian.
        val uniquePart = ByteBuffer.wrap(uniqueBuffer.reversedArray()).int
        val timestampPart = ByteBuffer.wrap(timeStampBuffer.reversedArray()).int
        val batteryValue = manufacturerData.get(9)

        var temperature = 0.0f
        try {
            // Bytes 5-6 are a little-endian signed short in hundredths, e.g. 0x2C 0x01 reads as
            // 300 and gives 3.0; two zero bytes leave the temperature at 0.0.
            if (manufacturerData.get(5) != 0.toByte() || manufacturerData.get(6) != 0.toByte()) {
                temperature = ByteBuffer.wrap(temperatureBuffer.reversedArray()).short.toFloat() / 100
            }
        } catch (ex: BufferUnderflowException) {
        }

        // Only an upper nibble of 1 in byte 9 counts as empty (0.0); any other value reports a
        // fixed 3.0.
        var voltageLevel = 3.0f
        if (upperNibble(batteryValue) == 1.toByte()) {
            voltageLevel = 0.0f
        }

        val peripheral = Peripheral(
                uniquePart.toString(),
                null,
                "$uniquePart-$timestampPart",
                Date(),
                PeripheralState(
                        voltageLevel,
                        temperature
                ),
                scanResult.rssi,
                Date(),
                displayName(MiniVariant.MINI2)
        )

        Log.d("Peripheral", "Device with ID $uniquePart was found")
        listener.onPeripheralParsed(peripheral)
    }
}
