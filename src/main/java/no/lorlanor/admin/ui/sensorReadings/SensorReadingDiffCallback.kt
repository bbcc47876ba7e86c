/*
 * Treats two sensor readings as the same row when their sensorId matches, and as unchanged only
 * when the whole objects are equal.
 */
package no.lorlanor.admin.ui.sensorReadings

import androidx.recyclerview.widget.DiffUtil
import equipment.status.EquipmentSensorDataModel as EquipmentSensorData

val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EquipmentSensorData>() {
    override fun areContentsTheSame(oldItem: EquipmentSensorData, newItem: EquipmentSensorData): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: EquipmentSensorData, newItem: EquipmentSensorData): Boolean {
        return oldItem.sensorId == newItem.sensorId
    }
}
