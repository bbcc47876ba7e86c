/*
 * Names the three views the scan sheet switches between.
 */
package no.lorlanor.minirelay.scanview

enum class ScanState { INITIAL, SCANNING, DETECTED_RESULTS }
