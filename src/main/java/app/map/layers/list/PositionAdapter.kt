/*
 * Lists HistoryPosition entries in a RecyclerView and highlights at most one selected row. The
 * selection comes from a tap on a row or from selectById. Addresses arrive through
 * addHistoryAddresses into one map that every HistoryPositionViewHolder shares. Each change to the
 * selection or the addresses calls notifyDataSetChanged, so all visible rows are rebound and
 * repainted.
 */
package app.map.layers.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import no.lorlanor.admin.R
import app.asset.HistoryPosition
import app.ui.callbacks.HistoryListener
import app.ui.ext.getColor
import kotlin.math.max
import kotlin.math.min

/**
 * A concrete [ListAdapter] class for binding a [List] of historic [HistoryPosition]s to views in a
 * [RecyclerView].
 *
 */
internal class PositionAdapter(
    private val positionInteractionCallback: HistoryListener
) : ListAdapter<HistoryPosition, RecyclerView.ViewHolder>(
    HistoryPosition.diffCallback
) {
    private var inflater: LayoutInflater? = null
    private val addressMap = mutableMapOf<String, Pair<String, String>>()

    /**
     * A value of -1 means no row is selected. It holds an adapter position, not an item id.
     */
    private var selectedPosition = -1

    private fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedPosition = -1
        notifyDataSetChanged()
    }

    /**
     * Returns -1 when no item has the id, so selectById with an unknown id clears the highlight.
     */
    fun findPositionById(id: String) =
        currentList.indexOfFirst { item -> item.itemId == id }

    /**
     * Widens the range by ten items on each side, clamped to the list, with the end index
     * exclusive. For example, (15, 20) on 100 items gives indices 5 to 29, and (3, 20) on 25 items
     * gives 0 to 24. The result is a view backed by currentList.
     */
    fun getItemsInRange(startIndex: Int, endIndex: Int) =
        currentList.subList(
            max(startIndex - 10, 0),
            min(endIndex + 10, currentList.size)
        )

    fun selectById(id: String) {
        setSelectedPosition(findPositionById(id))
    }

    /**
     * An incoming entry whose key already exists replaces the old address pair.
     */
    fun addHistoryAddresses(historyPositionAddressMap: Map<String, Pair<String, String>>) {
        addressMap.putAll(historyPositionAddressMap)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val historyItem = getItem(position)
        (holder as HistoryPositionViewHolder).bind(historyItem)
        holder.itemView.setOnClickListener {
            // Reads the holder's position at tap time, because the bound position can be stale
            // after items move. NO_POSITION means the holder currently has no adapter position, so
            // the tap is ignored.
            val currentPosition = holder.adapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            setSelectedPosition(currentPosition)
            positionInteractionCallback.onPositionClicked(getItem(currentPosition).itemId)
        }

        // Text colors and background are set on every bind because a recycled view keeps the look
        // of the row it last showed.
        holder.itemView.apply {
            var selectedTextColor = getColor(R.color.history_item_text)
            var backgroundDrawable = R.color.history_item_background

            if (selectedPosition == position){
                selectedTextColor = getColor(R.color.history_item_text_selected)
                backgroundDrawable = R.drawable.bg_history_item_selected
            }

            setBackgroundResource(backgroundDrawable)

            findViewById<TextView>(R.id.dateLabel).setTextColor(selectedTextColor)
            findViewById<TextView>(R.id.timeLabel).setTextColor(selectedTextColor)
            findViewById<TextView>(R.id.addressLabelLine1).setTextColor(selectedTextColor)
            findViewById<TextView>(R.id.addressLabelLine2).setTextColor(selectedTextColor)
            findViewById<TextView>(R.id.speedLabel).setTextColor(selectedTextColor)
        }


    }

    /**
     * The inflater is cached from the first parent's context, and every holder receives the same
     * addressMap instance.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
            HistoryPositionViewHolder(
                inflater!!.inflate(R.layout.item_position, parent, false),
                addressMap
            )
        } else {
            HistoryPositionViewHolder(
                inflater!!.inflate(R.layout.item_position, parent, false),
                addressMap
            )
        }

}
