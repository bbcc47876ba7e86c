/*
 * Card that shows one trip: start and finish times, addresses split into two lines, purpose,
 * driver, a manual-creation marker, a commercial class badge, duration, distance and a map image.
 * The layout is inflated once at construction, and the default address text colors are captured
 * then. bindTrip looks each view up by id and writes the trip's fields into it. A missing address
 * turns the first address line dark grey, so the captured colors are reapplied whenever an address
 * is present, and the same view can be bound again.
 */
package no.lorlanor.admin.tools.customview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.model.status.TripType
import no.lorlanor.admin.trips.model.Trip
import no.lorlanor.admin.trips.model.TripType as TripCreationType
import no.lorlanor.admin.extensions.getPrettyDurationFormat as formatDuration
import no.lorlanor.admin.extensions.formatTime
import no.lorlanor.admin.extensions.kmToMiles
import no.lorlanor.admin.extensions.setTextColorRes
import no.lorlanor.admin.extensions.visibility as setVisibility
import no.lorlanor.admin.extensions.usesImperialUnits

class TripView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    /**
     * Maps each commercial class to its label string; as a when expression without else, it has to
     * cover every TripType value.
     */
    private fun getTripClassName(tripType: TripType): String = when (tripType) {
        TripType.PRIVATE -> {
            context.getString(R.string.vehicle_details_class_private)
        }
        TripType.UNKNOWN -> {
            context.getString(R.string.vehicle_details_class_unknown)
        }
        TripType.BUSINESS -> {
            context.getString(R.string.trip_class_business)
        }
        TripType.COMMUTE -> {
            context.getString(R.string.trip_class_commute)
        }
    }

    /**
     * Text colors of the first address lines as inflated, kept so the dark grey set for a missing
     * address can be undone.
     */
    private lateinit var startAddressColors: ColorStateList
    private lateinit var finishAddressColors: ColorStateList

    private fun inflateLayout() {
        removeAllViews()
        addView(View.inflate(context, R.layout.trip_view, null))
        startAddressColors = findViewById<TextView>(ViewIds.startAddressLine1Label).textColors
        finishAddressColors = findViewById<TextView>(ViewIds.finishAddressLine1Label).textColors
    }

    // Splits an address into a main line and the remaining part
    private fun splitAddress(address: String): Pair<String, String> {
        // The last comma part becomes line one: "Main St 1, Oslo" gives ("Oslo", "Main St 1"), and
        // "A, B, C" gives ("C", "A, B"). One part, or four or more, keeps the whole address as
        // line one with an empty line two.
        return with(address.split(", ")) {
            when (size) {
                2 -> Pair(this[1], this[0])
                3 -> Pair(this[2], this.subList(0, 2).joinToString(", "))
                else -> {
                    Pair(address, "")
                }
            }
        }
    }

    fun bindTrip(trip: Trip) {
        val startTime = findViewById<TextView>(ViewIds.startTimeLabel)
        startTime.text = formatTime(trip.start.location.locatedAt)

        val finishTime = findViewById<TextView>(ViewIds.finishTimeLabel)
        finishTime.text = formatTime(trip.finish.location.locatedAt)

        val startAddress = trip.start.address
        if (startAddress != null) {
            val splitAddress = splitAddress(startAddress)
            val addressLine1 = findViewById<TextView>(ViewIds.startAddressLine1Label)
            addressLine1.text = splitAddress.first
            // Restores the inflated color in case an earlier bind without an address set it to
            // dark grey.
            addressLine1.setTextColor(startAddressColors)

            val addressLine2 = findViewById<TextView>(ViewIds.startAddressLine2Label)
            addressLine2.text = splitAddress.second
            // Line two is hidden when the split left it empty.
            addressLine2.setVisibility(splitAddress.second.isNotEmpty())
        } else {
            val addressLine1 = findViewById<TextView>(ViewIds.startAddressLine1Label)
            // Without an address, a placeholder string is shown in dark grey and line two is
            // hidden.
            addressLine1.text = resources.getString(R.string.assets_no_address)
            addressLine1.setTextColorRes(R.color.dark_grey)
            val addressLine2 = findViewById<TextView>(ViewIds.startAddressLine2Label)
            addressLine2.setVisibility(false)
        }

        // The finish address follows the same rules as the start address, using its own labels and
        // saved colors.
        val finishAddress = trip.finish.address
        if (finishAddress != null) {
            val splitAddress = splitAddress(finishAddress)
            val addressLine1 = findViewById<TextView>(ViewIds.finishAddressLine1Label)
            addressLine1.text = splitAddress.first
            addressLine1.setTextColor(finishAddressColors)

            val addressLine2 = findViewById<TextView>(ViewIds.finishAddressLine2Label)
            addressLine2.text = splitAddress.second
            addressLine2.setVisibility(splitAddress.second.isNotEmpty())
        } else {
            val addressLine1 = findViewById<TextView>(ViewIds.finishAddressLine1Label)
            addressLine1.text = resources.getString(R.string.assets_no_address)
            addressLine1.setTextColorRes(R.color.dark_grey)
            val addressLine2 = findViewById<TextView>(ViewIds.finishAddressLine2Label)
            addressLine2.setVisibility(false)
        }

        // A null purpose leaves the label untouched, so it keeps its earlier text and visibility;
        // an empty purpose hides it.
        trip.purpose?.let {
            val purposeLabel = findViewById<TextView>(ViewIds.purposeLabel)
            purposeLabel.text = it
            purposeLabel.setVisibility(it.isNotEmpty())
        }

        // Same handling as purpose: null leaves the label as it is, and empty hides it.
        trip.driverName?.let {
            val driverLabel = findViewById<TextView>(ViewIds.driverLabel)
            driverLabel.text = it
            driverLabel.setVisibility(it.isNotEmpty())
        }

        findViewById<TextView>(ViewIds.manuallyCreatedLabel).setVisibility(trip.tripType == TripCreationType.MANUAL)

        // BUSINESS and COMMUTE share one background drawable, while UNKNOWN and PRIVATE each have
        // their own.
        when (trip.tripCommercialClass) {
            TripType.UNKNOWN -> {
                findViewById<TextView>(ViewIds.commercialClassLabel).setBackgroundResource(R.drawable.unknown_trip_shape)
            }
            TripType.BUSINESS -> {
                findViewById<TextView>(ViewIds.commercialClassLabel).setBackgroundResource(R.drawable.calendar_selected_day)
            }
            TripType.COMMUTE -> {
                findViewById<TextView>(ViewIds.commercialClassLabel).setBackgroundResource(R.drawable.calendar_selected_day)
            }
            TripType.PRIVATE -> {
                findViewById<TextView>(ViewIds.commercialClassLabel).setBackgroundResource(R.drawable.private_trip_shape)
            }
        }

        getTripClassName(trip.tripCommercialClass).trim().let {
            findViewById<TextView>(ViewIds.commercialClassLabel).text = it
        }

        trip.duration?.let {
            val durationLabel = findViewById<TextView>(ViewIds.durationLabel)
            durationLabel.text = context.formatDuration(it.toLong())
        }

        trip.distance?.let {
            val distanceText: String
            if (usesImperialUnits()) {
                // The distance is divided by 1000.0 and shown with one decimal: 12345 gives "12.3
                // km", or the kmToMiles result for 12.345 followed by " mi". The format uses the
                // default locale, so the decimal separator may be a comma.
                distanceText = "%.1f".format(kmToMiles(it.toLong() / 1000.0)) + " mi"
            } else {
                distanceText = "%.1f".format(it.toLong() / 1000.0) + " km"
            }
            findViewById<TextView>(ViewIds.distanceLabel).text = distanceText
        }

        // The trip id becomes the map image's transition name, giving each trip's image its own
        // name for shared-element transitions.
        findViewById<ImageView>(ViewIds.mapBackground).transitionName = trip.id
    }

    init {
        inflateLayout()
    }
}
