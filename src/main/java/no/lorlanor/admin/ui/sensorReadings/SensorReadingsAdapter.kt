/*
 * Shows sensor readings as rows through ListAdapter, which diffs each new list against the current
 * one with DIFF_CALLBACK. Every non-null list is first reordered by ReadingSorter.
 */
package no.lorlanor.admin.ui.sensorReadings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import no.lorlanor.admin.R
import no.lorlanor.admin.ui.sensorReadings.sorting.ReadingSorter
import equipment.status.EquipmentSensorDataModel as EquipmentSensorData

class SensorReadingsAdapter : ListAdapter<EquipmentSensorData, SensorReadingViewHolder>(DIFF_CALLBACK) {

    private val readingMapper = ReadingSorter()

    override fun onBindViewHolder(holder: SensorReadingViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SensorReadingViewHolder {
        return SensorReadingViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_sensor_readings, parent, false)
        )
    }

    override fun submitList(list: List<EquipmentSensorData>?) {
        // A null list never reaches super.submitList, so the rows already shown stay instead of
        // being cleared.
        list?.let { super.submitList(readingMapper.sortReadings(it)) }
    }
}
