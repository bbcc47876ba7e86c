/*
 * Shows one saved query. Tapping the row submits it through onSearchSubmitted, and the clear
 * button passes the same query string to onRecentSearchSelected.
 */
package no.lorlanor.map.ui.search.suggestions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import no.lorlanor.admin.R.id as Ids
import app.search.item.SearchQuery
import no.lorlanor.map.ui.search.SearchListView

class QueryViewHolder(view: View, private val callback: SearchListView.Callback) :
    RecyclerView.ViewHolder(view) {
    fun bind(item: SearchQuery) {
        val label = itemView.findViewById<TextView>(Ids.queryLabel)
        label.text = item.query
        // Both listeners are replaced on every bind so a recycled row acts on its current query.
        itemView.setOnClickListener {
            callback.onSearchSubmitted(item.query)
        }
        itemView.findViewById<ImageView>(Ids.queryClearButton).setOnClickListener {
            callback.onRecentSearchSelected(item.query)
        }
    }
}
