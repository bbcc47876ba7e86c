package no.lorlanor.minirelay.ble

import no.lorlanor.minirelay.model.MiniVariant
import no.lorlanor.minirelay.model.Peripheral
import java.util.Date

// Accuracy estimate from the time since detection, the last known speed and the signal strength.
fun estimateDistance(now: Date, peripheral: Peripheral): Float {
    val dtMs = now.time - peripheral.timestamp.time
    val kmh = peripheral.position?.speed ?: 0f
    return ((kmh * dtMs) * 12) + getRssiWeight(peripheral.rssi).toFloat()
}

/**
 * Maps an upper nibble (0..15) onto 0..3.0 volts. Integer division comes first, e.g. 15 gives
 * 15*256/3 = 1280, so 3.0, and 5 gives 426, so about 0.998.
 */
fun scaleSample(sample: Byte): Float {
    return (sample * 256 / 3) / 1280f * 3f
}

/**
 * The mask keeps the result in 0..15 for negative bytes, e.g. -93 (0xA3) gives 10.
 */
fun upperNibble(value: Byte): Byte = ((value.toInt() shr 4) and 15).toByte()

fun bothPresent(latitude: Double?, longitude: Double?): Boolean = latitude != null && longitude != null

/**
 * The when is exhaustive, so a new variant needs its own name here.
 */
fun displayName(miniType: MiniVariant): String {
    return when (miniType) {
        MiniVariant.MINI -> "AbaxMini"
        MiniVariant.MINI2 -> "AbaxMini2"
    }
}

// Weaker signals get a larger weight; -94 and below count as 100.
fun getRssiWeight(rssi: Int): Int {
    val multiplier = if (rssi < Integer.MIN_VALUE || rssi > -94) {
        if (rssi in -93..-91) {
            20
        } else if (rssi in -90..-86) {
            10
        } else if (rssi in -85..-77) {
            5
        } else {
            // -76 and stronger add no weight.
            0
        }
    } else {
        100
    }
    return multiplier
}
