/*
 * Fills one list row from a MiniAsset with its name, an age text built from the resultsLastUpdated
 * format string, and its distance. Each bind overwrites all three TextViews, so a recycled row
 * keeps nothing from its last item. The views are looked up by id on every bind.
 */
package no.lorlanor.minirelay.list.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import no.lorlanor.admin.R.id as IdRes
import no.lorlanor.admin.R.string as StringIds
import no.lorlanor.minirelay.model.MiniAsset

class MiniViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(miniAsset: MiniAsset) {
        itemView.findViewById<TextView>(IdRes.miniName).text =
            miniAsset.name
        // Whole minutes since updatedOn, e.g. 150_000 ms ago gives 2. With no updatedOn this text
        // is cleared.
        itemView.findViewById<TextView>(IdRes.updatedOn).text = ""
        miniAsset.updatedOn?.let {
            val timeInMilliseconds = (Date().time - it.time) / 60_000
            val resources = itemView.resources
            val text = String.format(
                resources.getString(StringIds.resultsLastUpdated),
                timeInMilliseconds
            )
            itemView.findViewById<TextView>(IdRes.updatedOn).text = text
        }
        // Distance is truncated toward zero, e.g. 12.9 gives "12 m", and a null distance gives an
        // empty text.
        itemView.findViewById<TextView>(IdRes.miniDistance).text =
            miniAsset.distance?.let { "${it.toInt()} m" } ?: ""
    }
}
