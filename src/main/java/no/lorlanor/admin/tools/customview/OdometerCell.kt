/*
 * Holds one odometer digit: construction inflates the cell layout into this LinearLayout and sets
 * its background, and setDigit writes one character into that layout's number TextView.
 */
package no.lorlanor.admin.tools.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.extensions.getDrawable

class OdometerCell(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private fun initView() {
        // Clears existing children first, so the inflated cell layout is the only child.
        removeAllViews()

        val inflatedView = View.inflate(context, R.layout.layout_odometer_cell, null)
        background = getDrawable(R.drawable.background_odometer_cell)
        addView(inflatedView)
    }

    fun setDigit(digit: Char): OdometerCell {
        val textView = findViewById<TextView>(ViewIds.number)
        textView.text = digit.toString()
        // Returns the cell itself, so a caller can create and fill a cell in one expression.
        return this
    }

    init {
        initView()
    }
}
