/*
 * Turns a stored SensorDataEntity into an EquipmentSensorDataModel by copying the reading fields
 * as stored and pairing the raw sensor id with a display text taken from Android string resources.
 * The lookup needs the Context given at construction. Each map call reads that context's resources
 * when it runs, so the text follows whatever configuration the context has at that moment.
 */
package no.lorlanor.admin.data.room.factory

import android.content.Context
import equipment.status.EquipmentSensorDataModel as EquipmentSensorData
import equipment.status.SensorId
import no.lorlanor.admin.R
import no.lorlanor.admin.data.room.entity.SensorDataEntity

class DiagnosticMapper(private val context: Context) {

    private fun localize(str: String): String {
        // Only an exact, case-sensitive match on one of these ids finds a resource. Any other
        // spelling, such as "fuelused" instead of "FuelUsed", yields null here.
        val resId = when (str) {
            "FuelUsedLast24" -> R.string.fuel_used_last_24
            "MaximumSpeedLast24" -> R.string.maximum_speed_last_24
            "EngineStatus_Running" -> R.string.engine_status_running
            "CumulativeLoadCount" -> R.string.cumulative_load_count
            "FuelRemaining_Percent" -> R.string.fuel_remaining_percent
            "CumulativeIdleHours" -> R.string.cumulative_idle_hours
            "CumulativePayloadTotals" -> R.string.cumulative_payload_totals
            "FuelRemaining_FuelTankCapacity" -> R.string.fuel_remaining_fuel_tank_capacity
            "DEFRemaining_DEFTankCapacity" -> R.string.def_remaining_def_tank_capacity
            "AverageLoadFactorLast24" -> R.string.average_load_factor_last_24
            "Distance_Odometer" -> R.string.distance_odometer
            "DEFRemaining_Percent" -> R.string.def_remaining_percent
            "CumulativeActiveRegenerationHours" -> R.string.cumulative_active_regeneration_hours
            "CumulativePowerTakeOffHours" -> R.string.cumulative_power_take_off_hours
            "FuelUsed" -> R.string.fuel_used
            "CumulativeOperatingHours" -> R.string.cumulative_operating_hours
            "CumulativeIdleNonOperatingHours" -> R.string.cumulative_idle_non_operating_hours
            else -> null
        }
        // An unknown id gets an empty display text rather than the raw id, so a caller that shows
        // sensorIdText sees a blank label for it.
        return resId?.run(context::getString) ?: ""
    }

    /**
     * The raw sensorId is kept next to its localized text, so code can still tell sensors apart
     * when that text is empty.
     */
    fun map(entity: SensorDataEntity) =
        EquipmentSensorData(
            sensorId = SensorId(
                sensorId = entity.sensorId,
                sensorIdText = localize(entity.sensorId)
            ),
            timestamp = entity.timestamp,
            unit = entity.unit,
            numericValue = entity.numericValue,
            boolValue = entity.boolValue,
            intValue = entity.intValue,
            stringValue = entity.stringValue
        )
}
