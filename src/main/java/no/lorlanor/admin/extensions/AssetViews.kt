/*
 * Extension functions that fill an asset detail view's labels from equipment data, finding each
 * child TextView or LottieAnimationView by id on the receiver. Each function throws if its
 * expected child id is missing, so the receiver must be inflated from a layout that contains those
 * ids. setOperatingStateViews sets the color of titleLabel and setOperatingTime sets its text, so
 * together they describe one input.
 */
package no.lorlanor.admin.extensions

import android.view.View
import android.widget.TextView
import app.asset.equipment.EquipmentInput
import equipment.status.InputOperatingState
import equipment.status.OperatingState
import app.ui.ext.formatDateTime
import app.ui.ext.formatTime
import app.ui.ext.getColor
import app.ui.ext.isToday
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import no.lorlanor.admin.R
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType
import java.util.Date

/**
 * Today's timestamps show the localized "last updated today" label followed by the time alone;
 * older ones show the full date and time.
 */
fun View.setDate(timestamp: Date) {
    val dateText = if (timestamp.isToday()) "${resources.getString(R.string.asset_details_last_updated_today)} ${timestamp.formatTime()}" else timestamp.formatDateTime()
    findViewById<TextView>(R.id.timeLabel)!!.text = dateText
}

/**
 * A null input leaves the label unchanged; a null or empty name falls back to the string resource
 * referenced by the input type's code.
 */
fun View.setInputName(input: EquipmentInput?) {
    input?.let {
        if (input.name.isNullOrEmpty()) {
            findViewById<TextView>(R.id.inputLabel)!!.text = context.getString(input.type.code)
        } else {
            findViewById<TextView>(R.id.inputLabel)!!.text = input.name
        }
    }
}

fun View.setOperatingStateViews(state: OperatingState) {
    // In light mode the animation file with the _dark suffix is chosen; in dark mode the other
    // file is used.
    val indicatorAnimationRes = if (!this.isDarkModeEnabled()) "active_asset_indicator_dark.json" else "active_asset_indicator.json"
    if (state == OperatingState.OPERATING) {
        findViewById<TextView>(R.id.titleLabel)!!
            .setTextColor(this.getColor(R.color.accent))
        findViewById<TextView>(R.id.operationStateMultiInputState)!!
            .setText(R.string.equipment_multi_input_state_started)
        // Operating inputs get an endlessly looping indicator animation; any other state replaces
        // it with the static off icon below.
        findViewById<LottieAnimationView>(R.id.operationStateMultiInputImage)!!.apply {
            repeatCount = LottieDrawable.INFINITE
            setAnimation(indicatorAnimationRes)
            playAnimation()
        }
    } else {
        findViewById<TextView>(R.id.titleLabel)!!
            .setTextColor(this.getColor(R.color.steel_grey))
        findViewById<TextView>(R.id.operationStateMultiInputState)!!
            .setText(R.string.equipment_multi_input_state_stopped)
        findViewById<LottieAnimationView>(R.id.operationStateMultiInputImage)!!
            .setImageResource(R.drawable.ic_equipment_state_off)
    }
}

fun View.setOperatingTime(input: InputOperatingState) {
    val now = DateTime.now()
    // Day/time period so that whole weeks and months are counted as days
    val millis = Period(input.timestamp.time, now.millis, PeriodType.dayTime())
    // Only the two largest units are shown: 90 minutes gives days 0, hours 1 and minutes 30, so
    // the hours branch formats (1, 30); under a minute shows seconds alone.
    val days = millis.days
    val hours = millis.hours
    val minutes = millis.minutes
    val seconds = millis.seconds

    val millisAgoText = when {
        days > 0 -> {
            val daysAndHoursAgoText = resources.getString(R.string.equipment_live_input_days_hours)
            String.format(daysAndHoursAgoText, days, hours)
        }
        hours > 0 -> {
            val hoursAndMinutesAgoText = resources.getString(R.string.equipment_live_input_hours_minutes)
            String.format(hoursAndMinutesAgoText, hours, minutes)
        }
        minutes > 0 -> {
            val minutesAndSecondsAgoText = resources.getString(R.string.equipment_live_input_minutes_seconds)
            String.format(minutesAndSecondsAgoText, minutes, seconds)
        }
        else -> {
            val secondsAgoText = resources.getString(R.string.equipment_live_input_seconds)
            String.format(secondsAgoText, seconds)
        }
    }

    val stateTextId =
        if (input.isOperating()) R.string.equipment_multi_input_state_operating_for
        else R.string.equipment_multi_input_state_off_for

    findViewById<TextView>(R.id.titleLabel)!!.text =
        "${resources.getString(stateTextId)} $millisAgoText"
}

fun View.setTotalTime(equipmentInput: EquipmentInput?) {
    equipmentInput?.let {
        // Whole hours come from integer division, so 7199 seconds shows 1; a null total counts as
        // 0.
        val usageTimeInHours = (it.accumulatedUsageTimeSeconds ?: 0L) / 3600
        findViewById<TextView>(R.id.descriptionLabel)!!.text =
            String.format(resources.getString(R.string.equipment_live_input_total_time), usageTimeInHours.toString())
    }
}
