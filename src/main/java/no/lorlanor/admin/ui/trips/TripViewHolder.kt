/*
 * Holds one trip cell and fills it with a Trip when bound.
 */
package no.lorlanor.admin.ui.trips

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.extensions.getColor
import no.lorlanor.admin.trips.model.Trip
import no.lorlanor.admin.tools.customview.TripView

/**
 * Holds the individual trip view.
 */
class TripViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(trip: Trip) {
        // The background colour is reapplied on every bind, before TripView receives the trip.
        itemView.findViewById<TripView>(ViewIds.tripCellView).apply {
            setBackgroundColor(itemView.getColor(R.color.background))
        }
        itemView.findViewById<TripView>(ViewIds.tripCellView).bindTrip(trip)
    }
}
