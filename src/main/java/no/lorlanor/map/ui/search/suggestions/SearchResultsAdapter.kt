/*
 * Lists SearchQuery entries diffed with SearchQuery.DIFF_CALLBACK. Each QueryViewHolder is created
 * with the shared callback and a LayoutInflater cached from the first parent's context.
 */
package no.lorlanor.map.ui.search.suggestions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import no.lorlanor.admin.R.layout as LayoutRes
import app.search.item.SearchQuery
import no.lorlanor.map.ui.search.SearchListView

class SearchResultsAdapter : ListAdapter<SearchQuery, QueryViewHolder>(
    SearchQuery.DIFF_CALLBACK
) {

    /**
     * Must be assigned before the first row is created, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: SearchListView.Callback
    private var inflater: LayoutInflater? = null

    override fun onBindViewHolder(holder: QueryViewHolder, position: Int) {
        getItem(position).also {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        QueryViewHolder(
            (inflater ?: LayoutInflater.from(parent.context).also { inflater = it }).inflate(
                LayoutRes.searchQueryItem,
                parent,
                false
            ), callback
        )

}
