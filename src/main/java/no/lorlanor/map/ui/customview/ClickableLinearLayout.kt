/*
 * LinearLayout base whose setOnClickCallback wraps a no-argument lambda as its click listener,
 * replacing any earlier one.
 */
package no.lorlanor.map.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

abstract class ClickableLinearLayout(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    fun setOnClickCallback(callback: () -> Unit) {
        setOnClickListener { callback() }
    }
}
