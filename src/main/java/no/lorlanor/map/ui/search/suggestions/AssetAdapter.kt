/*
 * Binds SearchItem rows through AssetViewHolder, which highlights currentQuery in them, and
 * reports the tapped item's id to onItemSelected. Rows are diffed with SearchItem.DIFF_CALLBACK,
 * and one LayoutInflater is created from the first parent's context and reused for later rows.
 */
package no.lorlanor.map.ui.search.suggestions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import no.lorlanor.admin.R.layout as LayoutRes
import app.search.item.SearchItem

/**
 * Rows show assets, with text matching currentQuery highlighted; a row tap passes the item id to
 * onItemSelected.
 */
class AssetAdapter(private val onItemSelected: (String) -> Unit) :
    ListAdapter<SearchItem, AssetViewHolder>(
        SearchItem.DIFF_CALLBACK
    ) {

    private var inflater: LayoutInflater? = null
    /**
     * Read only when a row is bound, so changing it affects only rows bound afterwards.
     */
    var currentQuery: String = ""

    override fun onBindViewHolder(holder: AssetViewHolder, position: Int) {
        getItem(position).also { asset ->
            holder.bind(asset, currentQuery)
            // Set again on every bind so a recycled row reports the id of the item it now shows.
            holder.itemView.setOnClickListener {
                onItemSelected(asset.id)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AssetViewHolder(
            (inflater ?: LayoutInflater.from(parent.context).also { inflater = it }).inflate(
                LayoutRes.searchAssetItem,
                parent,
                false
            )
        )

}
