/*
 * CardView base whose setOnClickCallback wraps a no-argument lambda as its click listener,
 * replacing any earlier one.
 */
package no.lorlanor.map.ui.customview

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

abstract class ClickableCardView(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs) {

    fun setOnClickCallback(callback: () -> Unit) {
        setOnClickListener { callback() }
    }
}
