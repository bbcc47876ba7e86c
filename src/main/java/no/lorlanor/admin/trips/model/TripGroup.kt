/*
 * Groups trips under an integer id and tells DiffUtil that two groups are the same item when their
 * ids match. They have the same contents when their trip lists are equal element by element.
 */
package no.lorlanor.admin.trips.model

import androidx.recyclerview.widget.DiffUtil

class TripGroup(val id: Int, val trips: List<Trip>) {
    companion object {
        val diffCallback: DiffUtil.ItemCallback<TripGroup> = object :
            DiffUtil.ItemCallback<TripGroup>() {
            override fun areContentsTheSame(oldItem: TripGroup, newItem: TripGroup): Boolean =
                oldItem.trips == newItem.trips

            override fun areItemsTheSame(oldItem: TripGroup, newItem: TripGroup): Boolean =
                oldItem.id == newItem.id
        }
    }
}
