/*
 * Sorts sensor readings into the natural order of their nested sensor id values, using a
 * comparator that casts each element to EquipmentSensorData.
 */
package no.lorlanor.admin.ui.sensorReadings.sorting

import equipment.status.EquipmentSensorDataModel as EquipmentSensorData

class ReadingSorter {
    private val sensorFieldNames = listOf(
        "AverageLoadFactorLast24",
        "CumulativeActiveRegenerationHours",
        "CumulativeIdleHours",
        "CumulativeIdleNonOperatingHours",
        "CumulativeLoadCount",
        "CumulativeOperatingHours",
        "CumulativePowerTakeOffHours",
        "CumulativePayloadTotals",
        "DEFRemaining_Percent",
        "DEFRemaining_DEFTankCapacity",
        "Distance_Odometer",
        "EngineStatus_Running",
        "MaximumSpeedLast24",
        "FuelUsed",
        "FuelUsedLast24",
        "FuelRemaining_Percent",
        "FuelRemaining_FuelTankCapacity"
    )

    /**
     * Although generic, this comparator only works on EquipmentSensorData elements; any other
     * element type fails the cast with a ClassCastException.
     */
    class ReadingComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            val sensorA = a as EquipmentSensorData
            val sensorB = b as EquipmentSensorData
            // compareValues places a null before any non-null value, and orders other values by
            // their natural ordering.
            return compareValues(sensorA.sensorId.sensorId, sensorB.sensorId.sensorId)
        }
    }

    fun sortReadings(it: List<EquipmentSensorData>): List<EquipmentSensorData> = it.sortedWith(ReadingComparator())
}
