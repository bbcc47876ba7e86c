/*
 * Shows one page per TripGroup, each page holding its own nested list of trips. Pages are created
 * with the shared callback and bound with their group's trips. Each page starts its empty-state
 * animation when attached to the window.
 */
package no.lorlanor.admin.ui.trips

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import no.lorlanor.admin.R
import no.lorlanor.admin.trips.model.Trip
import no.lorlanor.admin.trips.model.TripGroup

/**
 * Adapter that shows pages of grouped trips.
 */
class TripsPageAdapter(private val callback: TripInteractionCallback) :
    ListAdapter<TripGroup, TripsPageViewHolder>(TripGroup.diffCallback) {

    private var inflater: LayoutInflater? = null
    /**
     * Assigned from the constructor callback in onCreateViewHolder just before it is used. Reading
     * it before the first holder is created would throw.
     */
    private lateinit var tripInteractionCallback: TripInteractionCallback

    override fun onBindViewHolder(holder: TripsPageViewHolder, position: Int) {
        val tripGroup = getItem(position)
        // Only the group's trips are passed on; the holder handles sorting and the empty state.
        holder.setTrips(tripGroup.trips)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripsPageViewHolder {
        val layoutInflater = inflater ?: LayoutInflater.from(parent.context).also {
            this.inflater = it
        }
        val view = layoutInflater.inflate(R.layout.layout_trips_page, parent, false)
        tripInteractionCallback = callback
        return TripsPageViewHolder(view, tripInteractionCallback)
    }

    override fun onViewAttachedToWindow(holder: TripsPageViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The empty-state animation starts playing as the page is attached.
        holder.playEmptyAnimation()
    }

    /**
     * Interaction callback for a single trip in the list.
     */
    interface TripInteractionCallback {

        /**
         * Receives the clicked trip together with the map background view of its cell.
         */
        fun onTripClick(trip: Trip, mapBackground: View)
    }
}
