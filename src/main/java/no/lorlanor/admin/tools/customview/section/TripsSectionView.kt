/*
 * Shows a vehicle's trip summary in a card. bindTrips keeps the trips within their period, writes
 * a count or a no-trips text, and totals duration and distance into labels. bindVehicle makes a
 * click on the card pass the vehicle to the callback's secondary action. Labels are found through
 * an id cache that is built lazily.
 */
package no.lorlanor.admin.tools.customview.section

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.TextViewCompat
import app.asset.VehicleAsset
import java.util.Locale
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.extensions.getPrettyDurationFormat as formatDuration
import no.lorlanor.admin.extensions.kmToMiles
import no.lorlanor.admin.extensions.usesImperialUnits
import no.lorlanor.admin.trips.model.Trip
import no.lorlanor.admin.ui.dashboard.bottomsheet.details.VehicleDetailsBottomSheet

class TripsSectionView(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs) {

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Because this is lateinit, a click before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: VehicleDetailsBottomSheet.Callback

    init {
        inflateTrips()
    }

    private fun bindVehicleClick(vehicle: VehicleAsset) {
        setOnClickListener { callback.onSecondaryAction(vehicle) }
    }

    private fun inflateTrips() {
        removeAllViews()
        addView(inflate(context, R.layout.layout_vehicle_trips_section, null))
    }

    /**
     * The text is set before the details, and updateDetails only restyles the trips label, so the
     * text set here is kept.
     */
    fun bindTrips(trips: List<Trip>) {
        updateTripsBodyText(trips)
        updateDetails(trips)
    }

    fun bindVehicle(vehicle: VehicleAsset) {
        bindVehicleClick(vehicle)
    }

    private fun updateTripsBodyText(trips: List<Trip>) {
        val vehicleTrips = trips.filter { it.isWithinPeriod() }
        val pluralizedTripsToday = resources.getQuantityString(R.plurals.asset_vehicle_details_trips, vehicleTrips.size, vehicleTrips.size)
        val lastUpdatedToday = resources.getString(R.string.asset_details_last_updated_today)
        val bodyText = when {
            vehicleTrips.isEmpty() -> resources.getString(R.string.asset_vehicle_details_no_trips_today)
            else -> "$pluralizedTripsToday $lastUpdatedToday".lowercase(Locale.getDefault())
        }
        (findCachedView(ViewIds.todayTripsLabel) as TextView).text = bodyText
    }

    private fun updateDetails(trips: List<Trip>) {
        val vehicleTrips = trips.filter { it.isWithinPeriod() }
        // Null durations are skipped, and an empty list sums to 0.
        val totalDuration = vehicleTrips.mapNotNull { it.duration }.sum()
        // Distances are summed and then divided by 1000. For example, 5000, null and 7345 give
        // 12345, shown as "12.3 km" or converted to miles.
        val totalDistance = vehicleTrips.mapNotNull { it.distance }.sum().toDouble()
        val distanceText = if (usesImperialUnits()) {
            // The format uses the default locale, so the decimal separator can be a comma.
            val distanceInMiles = kmToMiles(totalDistance / 1000)
            "%.${1}f".format(distanceInMiles) + " mi"
        } else {
            "%.${1}f".format(totalDistance / 1000) + " km"
        }

        (findCachedView(ViewIds.todayTripsLabel) as TextView).apply { // Trips today
            // The style follows the unfiltered trips list, while the text above uses only the
            // trips within the period.
            if (trips.isEmpty()) {
                TextViewCompat.setTextAppearance(this, R.style.Secondary16TextView1Line)
            } else {
                TextViewCompat.setTextAppearance(this, R.style.MediumHeaderMax1LineTextView)
            }
        }
        (findCachedView(ViewIds.durationLabel) as TextView).text = context.formatDuration(totalDuration)
        (findCachedView(ViewIds.distanceLabel) as TextView).text = distanceText
    }

    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null result is stored but reads as a miss, so the lookup repeats for ids that are not
        // found.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
