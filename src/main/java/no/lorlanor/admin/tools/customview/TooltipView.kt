/*
 * Tooltip container: construction inflates the tooltip layout as a child, and both setText
 * overloads write to that layout's messageText TextView. One overload takes a string resource id
 * and resolves it through resources, and the other takes the text itself.
 */
package no.lorlanor.admin.tools.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds

class TooltipView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private fun inflateLayout() {
        val inflater = LayoutInflater.from(context)
        addView(inflater.inflate(R.layout.layout_tooltip, null))
    }

    fun setText(textId: Int) {
        val textView = findViewById<TextView>(ViewIds.messageText)
        textView.text = resources.getString(textId)
    }

    fun setText(text: String) {
        val textView = findViewById<TextView>(ViewIds.messageText)
        textView.text = text
    }

    init {
        inflateLayout()
    }
}
