/*
 * Fills one history-list row with a recorded position's address, date, time and speed. The address
 * comes from a read-only map keyed by item id. A row with no entry in that map shows a placeholder
 * on the first line and an empty second line.
 */
package app.map.layers.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import no.lorlanor.admin.R
import app.asset.HistoryPosition
import java.text.SimpleDateFormat
import java.util.Locale

class HistoryPositionViewHolder(itemView: View, private val historyPositionAddressMap: Map<String, Pair<String, String>>) :
    RecyclerView.ViewHolder(itemView) {

    private val dateFormat = SimpleDateFormat("dd MMM", Locale.getDefault())
    /**
     * Both formatters use the device's default locale, which is read once when the holder is
     * built. The time is 24-hour, so a position at 2:07 in the afternoon shows as 14:07.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    fun bind(historyPosition: HistoryPosition) {
        val addressPair: Pair<String, String>? = historyPositionAddressMap[historyPosition.itemId]
        if (addressPair != null) {
            itemView.findViewById<TextView>(R.id.addressLabelLine1).text = addressPair.first
            itemView.findViewById<TextView>(R.id.addressLabelLine2).text = addressPair.second
        } else {
            itemView.findViewById<TextView>(R.id.addressLabelLine1).setText(R.string.content_placeholder)
            // The second line is cleared because holders are recycled. Without this, the row could
            // keep the address line of the position shown before.
            itemView.findViewById<TextView>(R.id.addressLabelLine2).text = ""
        }
        val date = historyPosition.timestamp
        itemView.findViewById<TextView>(R.id.dateLabel).text = dateFormat.format(date)
        itemView.findViewById<TextView>(R.id.timeLabel).text = timeFormat.format(date)
        // Speed is truncated toward zero before it goes into the format resource, so 12.9 shows as
        // 12.
        itemView.findViewById<TextView>(R.id.speedLabel).text =
            String.format(itemView.resources.getString(R.string.history_position_speed), historyPosition.speed.toInt())
    }
}
