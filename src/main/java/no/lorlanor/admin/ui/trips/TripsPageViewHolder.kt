/*
 * A page holder that owns a nested vertical RecyclerView of trips and a looping Lottie empty-state
 * animation. The init block wires both once per holder. setTrips then switches between the list
 * and the empty state and submits the trips sorted by start time. The page adapter calls
 * playEmptyAnimation when the page is attached.
 */
package no.lorlanor.admin.ui.trips

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.extensions.visibility as setVisibility
import no.lorlanor.admin.trips.model.Trip
import no.lorlanor.admin.ui.trips.TripsPageAdapter.TripInteractionCallback
import android.widget.TextView

/**
 * Holds the list of trips of a single group.
 */
class TripsPageViewHolder(
    view: View,
    tripInteractionCallback: TripInteractionCallback
) : RecyclerView.ViewHolder(view) {

    /**
     * Created on first access in init, one per page, and shares the page's callback.
     */
    private val adapter by lazy { TripAdapter(tripInteractionCallback) }

    init {
        itemView.findViewById<RecyclerView>(ViewIds.tripListRecyclerView).apply {
            adapter = this@TripsPageViewHolder.adapter
            layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
            )
        }
        itemView.findViewById<LottieAnimationView>(ViewIds.animationViewEmptyTripList).apply {
            // Loops endlessly once started, using the animation loaded from the named asset file.
            repeatCount = LottieDrawable.INFINITE
            setAnimation("vehicle_trip_list_empty_state_animation.json")
        }
    }

    private fun setEmptyState(view: View, isEmpty: Boolean) {
        view.findViewById<LottieAnimationView>(ViewIds.animationViewEmptyTripList).apply {
            // True shows the animation and the label and hides the list; false does the reverse.
            setVisibility(isEmpty)
        }
        view.findViewById<TextView>(ViewIds.noTripsTodayLabel).setVisibility(isEmpty)
        view.findViewById<RecyclerView>(ViewIds.tripListRecyclerView).setVisibility(!isEmpty)
    }

    /**
     * Updates the trips list sorted by their start time.
     */
    fun setTrips(trips: List<Trip>) {
        // The empty state is decided from the unsorted input, which has the same size. An empty
        // list shows the animation and no rows.
        setEmptyState(itemView, trips.isEmpty())
        // sort trips by start time
        val sortedTrips = trips.sortedBy { it.start.location.locatedAt }
        // Trips starting at 10:00 and 08:00 arrive here as 08:00, 10:00. ListAdapter diffs this
        // new list against the previous one before updating the rows.
        adapter.submitList(sortedTrips)
    }

    fun playEmptyAnimation() {
        // Plays whether or not the empty state is currently visible.
        itemView.findViewById<LottieAnimationView>(ViewIds.animationViewEmptyTripList).playAnimation()
    }
}
