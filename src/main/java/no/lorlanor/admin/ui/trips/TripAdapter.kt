/*
 * Binds each Trip of one list to a trip cell and forwards clicks to the callback. ListAdapter
 * diffs submitted lists with Trip.diffCallback. onCreateViewHolder inflates trip_cell with a
 * cached inflater, and onBindViewHolder fills the holder and sets its click handler.
 */
package no.lorlanor.admin.ui.trips

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.trips.model.Trip
import no.lorlanor.admin.tools.customview.TripView
import no.lorlanor.admin.ui.trips.TripsPageAdapter.TripInteractionCallback

/**
 * Adapter for showing the individual trips list.
 */
class TripAdapter(private val tripInteractionCallback: TripInteractionCallback) :
    ListAdapter<Trip, TripViewHolder>(Trip.diffCallback) {

    /**
     * Created from the first parent's context and reused for every later cell.
     */
    private var inflater: LayoutInflater? = null

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        val trip = getItem(position)
        holder.bind(trip)
        // The listener is replaced on each bind, so a recycled cell reports the trip it currently
        // shows, together with its map background image view.
        holder.itemView.setOnClickListener {
            val tripView = it.findViewById<TripView>(ViewIds.tripCellView)
            tripInteractionCallback.onTripClick(
                    trip,
                    tripView.findViewById<ImageView>(ViewIds.mapBackground)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder {
        val inflater = this.inflater ?: LayoutInflater.from(parent.context).also {
            this.inflater = it
        }
        val view = inflater.inflate(R.layout.trip_cell, parent, false)
        return TripViewHolder(view)
    }

}
