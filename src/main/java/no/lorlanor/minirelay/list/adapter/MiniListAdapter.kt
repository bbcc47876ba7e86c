/*
 * Shows MiniAsset items in a RecyclerView and diffs submitted lists with MiniAsset.diffCallback.
 * Rows are inflated from miniListItem, filled by MiniViewHolder.bind, and report taps through the
 * MiniClickListener given at construction.
 */
package no.lorlanor.minirelay.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import no.lorlanor.admin.R.layout as LayoutIds
import no.lorlanor.minirelay.model.MiniAsset

class MiniListAdapter(private val miniInteractionCallback: MiniClickListener) :
    ListAdapter<MiniAsset, MiniViewHolder>(MiniAsset.diffCallback) {

    /**
     * Set from the parent's context on the first onCreateViewHolder and reused for every later
     * row.
     */
    private lateinit var inflater: LayoutInflater

    override fun onBindViewHolder(holder: MiniViewHolder, position: Int) {
        getItem(position).let { mini ->
            with(holder) {
                bind(mini)
                // Set on every bind, so a recycled row reports the item it now shows and not the
                // one it held before.
                itemView.setOnClickListener { miniInteractionCallback.onMiniSelected(mini) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MiniViewHolder {
        if (::inflater.isInitialized.not()) {
            inflater = LayoutInflater.from(parent.context)
        }
        val view = inflater.inflate(LayoutIds.miniListItem, parent, false)
        return MiniViewHolder(view)
    }
}
