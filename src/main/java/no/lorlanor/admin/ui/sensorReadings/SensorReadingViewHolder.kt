/*
 * Fills one sensor-reading row with the sensor id, its value formatted by unit, and a time label.
 * bind packs the model's four value fields into ViewHolderSensorValue, and formatValue picks a
 * formatter from the unit string. Most formatters share one short-width ICU MeasureFormat held by
 * the holder. Distance and speed switch to miles when usesImperialUnits is true, and a reading
 * from today shows a localized today label with only the time.
 */
package no.lorlanor.admin.ui.sensorReadings

import android.content.Context
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.icu.util.ULocale
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.extensions.formatOneDecimal
import app.ui.ext.kilometersToMiles as kmToMiles
import no.lorlanor.admin.extensions.roundOneDecimal
import no.lorlanor.admin.extensions.usesImperialUnits
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import equipment.status.EquipmentSensorDataModel as EquipmentSensorData

class SensorReadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Built once per view holder with the default locale at creation, then reused on every bind.
     */
    private val measureFormat = MeasureFormat.getInstance(ULocale.getDefault(), MeasureFormat.FormatWidth.SHORT)

    fun bind(sensorDataModel: EquipmentSensorData) {
        itemView.findViewById<TextView>(ViewIds.sensorTitleId).text = sensorDataModel.sensorId.sensorId
        itemView.findViewById<TextView>(ViewIds.sensorValueId).text = formatValue(
            itemView.context,
            ViewHolderSensorValue(
                sensorDataModel.numericValue,
                sensorDataModel.boolValue,
                sensorDataModel.intValue,
                sensorDataModel.stringValue
            ),
            sensorDataModel.unit
        )
        itemView.findViewById<TextView>(ViewIds.sensorTimeId).text = formatTimestamp(itemView.context, sensorDataModel.timestamp)
    }

    private fun formatValue(context: Context, value: ViewHolderSensorValue, unit: String): String {
        // Unit strings must match exactly. Percent truncates, so 99.9 shows as "99 %".
        // Meter-per-minute is turned into km/h before formatSpeed: 1000 m/min times 60 divided by
        // 1000 gives 60. An unlisted unit shows all four raw fields joined by slashes, such as "
        // 3.5/false/0/abc".
        return when (unit) {
            "kilometer" -> formatDistance(value)
            "kilometer-per-hour" -> formatSpeed(value)
            "percent" -> value.numericValue.toInt().toString() + " " + "%"
            "kilogram" -> formatWeight(value)
            "unknown" -> formatOneDecimal(value.numericValue)
            "hour" -> formatHours(value)
            "none" -> formatBooleanOrText(value, context)
            "liter" -> formatVolume(value)
            "meter-per-minute" -> formatSpeed(value.copy(numericValue = value.numericValue * 60 / 1000))
            else -> " " + value.numericValue + "/" +
                value.boolValue + "/" +
                value.intValue + "/" +
                value.stringValue
        }
    }

    private fun formatTimestamp(context: Context, timestamp: String): String {
        // The input must carry milliseconds and a numeric offset; a string that does not match
        // makes DateTime.parse throw, and the exception leaves bind.
        val dateTimeFormatterFrom = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        val dateTimeFormatterTo = DateTimeFormat.forPattern("dd/MM/yy HH:mm")
        val timeFormatter = DateTimeFormat.forPattern("HH:mm")

        val unparsedDateTime = DateTime.parse(timestamp, dateTimeFormatterFrom)
        return if (isToday(unparsedDateTime)) {
            context.resources.getString(R.string.asset_details_last_updated_today) + " " + timeFormatter.print(unparsedDateTime)
        } else {
            dateTimeFormatterTo.print(unparsedDateTime)
        }
    }

    private fun formatSpeed(value: ViewHolderSensorValue): String {
        return if (usesImperialUnits()) {
            // Divides km/h by 1.609344, the kilometres in a mile, before rounding, so 100 km/h
            // gives 62.137 and then the rounded value.
            measureFormat.format(Measure(roundOneDecimal(value.numericValue / 1.609344), MeasureUnit.MILE_PER_HOUR))
        } else {
            measureFormat.format(Measure(roundOneDecimal(value.numericValue), MeasureUnit.KILOMETER_PER_HOUR))
        }
    }

    private fun formatHours(value: ViewHolderSensorValue): String {
        // Hours are truncated to a whole number, so 12.9 shows as 12 hours.
        return measureFormat.format(Measure(value.numericValue.toInt(), MeasureUnit.HOUR))
    }

    private fun formatWeight(value: ViewHolderSensorValue): String {
        return measureFormat.format(Measure(value.numericValue, MeasureUnit.KILOGRAM))
    }

    private fun formatDistance(value: ViewHolderSensorValue): String {
        return if (usesImperialUnits()) {
            measureFormat.format(Measure(roundOneDecimal(value.numericValue.kmToMiles()), MeasureUnit.MILE))
        } else {
            measureFormat.format(Measure(roundOneDecimal(value.numericValue), MeasureUnit.KILOMETER))
        }
    }

    private fun formatVolume(value: ViewHolderSensorValue): String {
        // Volume is read from intValue, while the other measures here use numericValue.
        return measureFormat.format(Measure(roundOneDecimal(value.intValue.toDouble()).toInt(), MeasureUnit.LITER))
    }

    private fun formatBooleanOrText(value: ViewHolderSensorValue, context: Context): String {
        // A positive intValue wins and shows as a bare number. Zero or a negative value falls back
        // to the on or off label from boolValue, so stringValue is never shown.
        return if (value.intValue > 0) {
            "${value.intValue}"
        } else {
            val text = if (value.boolValue) {
                context.resources.getString(R.string.sensor_reading_value_on)
            } else {
                context.resources.getString(R.string.sensor_reading_value_off)
            }
            "$text"
        }
    }


    data class ViewHolderSensorValue(
        val numericValue: Double,
        val boolValue: Boolean,
        val intValue: Int,
        val stringValue: String
    )

    fun isToday(dateTime: DateTime): Boolean {
        /**
         * LocalDate() reads the current clock on each call, so the today label changes when a row
         * is bound again after midnight.
         */
        return dateTime.toLocalDate() == LocalDate()
    }
}
