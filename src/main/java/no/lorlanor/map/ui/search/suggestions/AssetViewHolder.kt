/*
 * Fills one search-result row for a SearchItem with the alias, a line of secondary hits, an
 * optional license plate and a type icon. Every occurrence of the query is found ignoring case and
 * colored with highlightColor. In the hits line those occurrences are also bolded. bind is the
 * entry point and looks up each child view by id on every call.
 */
package no.lorlanor.map.ui.search.suggestions

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import no.lorlanor.admin.R.drawable as BackgroundRes
import no.lorlanor.admin.R.color as ColorRes
import no.lorlanor.admin.R.id as Ids
import app.search.item.SearchItem
import app.ui.ext.visibility as applyVisibility
import app.ui.ext.containsIgnoreCase

class AssetViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    init {
        // The hits line joins several fields, so it is allowed to wrap instead of being kept to
        // one line.
        itemView.findViewById<TextView>(Ids.secondaryHitsLabel).isSingleLine = false
    }

    private fun highlightMatches(str: String, query: String): SpannableStringBuilder {
        val ssb = SpannableStringBuilder(str)
        // The next search starts one character past the previous match, so matches can overlap.
        // For example, "aaa" with query "aa" gets spans over 0..2 and 1..3.
        var pos = str.indexOf(query, 0, true)
        while (pos >= 0) {
            // Inside this block, this is the exclusive end of the match, pos + query.length.
            with(pos + query.length) {
                val color = ContextCompat.getColor(itemView.context, ColorRes.highlightColor)
                ssb.setSpan(
                    ForegroundColorSpan(
                        color
                    ),
                    pos,
                    this,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                ssb.setSpan(
                    StyleSpan(Typeface.BOLD),
                    pos,
                    this,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            pos = str.indexOf(query, pos + 1, true)
        }

        return ssb
    }

    // The driver name is always listed; the other fields only when they match the query
    private fun buildHighlightedHits(item: SearchItem, query: String): SpannableStringBuilder {
        // Null or empty entries are filtered out below. joinToString separates the remaining
        // entries with ", ", so a driver name plus a matching serial number becomes "name,
        // serial".
        val textFields = listOf(
            item.driverName,
            if (item.department.containsIgnoreCase(query)) item.department else null,
            if (item.serialNumber.containsIgnoreCase(query)) item.serialNumber else null,
            if (item.makeModel.containsIgnoreCase(query)) item.makeModel else null
        )
        return highlightMatches(
            textFields.filter { it.isNullOrEmpty().not() }.joinToString(), query
        )
    }

    /**
     * Uses the same overlapping matching as highlightMatches but only colors the matches, without
     * bold, and writes the result straight into textView.
     */
    private fun highlightText(textView: TextView, text: String, query: String) {
        val ssb = SpannableStringBuilder(text)
        var pos = text.indexOf(query, 0, true)
        while (pos >= 0) {
            with(pos + query.length) {
                val color = ContextCompat.getColor(itemView.context, ColorRes.highlightColor)
                ssb.setSpan(
                    ForegroundColorSpan(color),
                    pos,
                    this,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            pos = text.indexOf(query, pos + 1, true)
        }
        textView.text = ssb
    }

    fun bind(asset: SearchItem, query: String) {
        asset.alias.also { alias ->
            val assetAliasView = itemView.findViewById<TextView>(Ids.assetAlias)
            if (alias != null) {
                highlightText(assetAliasView, alias, query)
            } else {
                // A missing alias shows a single ellipsis character, so the text from the row's
                // previous item does not remain.
                assetAliasView.text = "\u2026"
            }
        }

        val highlightedHits = buildHighlightedHits(asset, query)

        itemView.findViewById<TextView>(Ids.secondaryHitsLabel).apply {
            // Visibility follows the joined text, so the label is hidden when no field survives
            // the filter in buildHighlightedHits.
            applyVisibility(highlightedHits.toString().isNotEmpty())
            text = highlightedHits
        }

        itemView.findViewById<ConstraintLayout>(Ids.licensePlateView).apply {
            val licensePlate = asset.licensePlate
            // The whole plate container is shown or hidden, and its label is rewritten only when a
            // plate exists.
            applyVisibility(licensePlate != null)
            if (licensePlate != null) {
                highlightText(itemView.findViewById(Ids.licensePlateLabel), licensePlate, query)
            }
        }

        itemView.findViewById<ImageView>(Ids.assetTypeIcon).apply {
            setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    when (asset.type) {
                        SearchItem.ItemType.VEHICLE -> BackgroundRes.vehicleIcon
                        SearchItem.ItemType.EQUIPMENT -> BackgroundRes.equipmentIcon
                        SearchItem.ItemType.MINI -> BackgroundRes.miniIcon
                    }
                )
            )
        }
    }

}
