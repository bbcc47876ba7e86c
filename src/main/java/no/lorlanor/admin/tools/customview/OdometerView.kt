/*
 * Renders an odometer reading as a horizontal row of OdometerCell children, one per character.
 * setReading rebuilds the row on every call: it converts the value to miles when imperial units
 * are in use, keeps at most DISPLAY_DIGITS characters and left-pads to that width. It then adds
 * one cell per character and spaces the cells apart. A reading made only of zeros is drawn
 * entirely with MISSING_DATA_DIGIT.
 */
package no.lorlanor.admin.tools.customview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import no.lorlanor.admin.R
import no.lorlanor.admin.extensions.getDrawable
import no.lorlanor.admin.extensions.kmToMilesInt
import no.lorlanor.admin.extensions.usesImperialUnits

class OdometerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Gives every cell except the last an end margin, so gaps appear only between cells; the cast
     * relies on the children having margin layout params.
     */
    private fun applyCellMargins() {
        (0 until childCount - 1).forEach {
            val cell = getChildAt(it)
            val lp = cell.layoutParams as ViewGroup.MarginLayoutParams
            lp.marginEnd = resources.getDimensionPixelOffset(R.dimen.padding_2)
        }
    }

    private fun addCells(digits: List<Char>, useMissingDataDigit: Boolean) {
        for (digit in digits) {
            // When useMissingDataDigit is set, every cell shows MISSING_DATA_DIGIT whatever the
            // character.
            val cell = OdometerCell(context).setDigit(if (useMissingDataDigit) OdometerView.MISSING_DATA_DIGIT else digit)
            addView(cell)
        }
    }

    private fun initView() {
        background = getDrawable(R.drawable.background_odometer)
        orientation = LinearLayout.HORIZONTAL
    }

    private fun padDigits(digitList: MutableList<Char>, useMissingDataDigit: Boolean): MutableList<Char> {
        val digit = if (useMissingDataDigit) MISSING_DATA_DIGIT else '0'
        if (digitList.size < DISPLAY_DIGITS) {
            for (i in 0 until DISPLAY_DIGITS - digitList.size) {
                // Inserting at the front keeps the value right-aligned, so 4215 becomes 0004215.
                // For missing data, 0 gets six MISSING_DATA_DIGIT characters in front, and
                // addCells then replaces the 0 as well.
                digitList.add(0, digit)
            }
        }
        return digitList
    }

    fun setReading(meters: Int) {
        // Drops the previous cells so that repeated calls do not append to the old row.
        removeAllViews()
        val odometerValue = if (usesImperialUnits()) kmToMilesInt(meters).toString() else meters.toString()
        // take keeps the leading characters, so a longer value loses its trailing digits; for
        // example, 12345678 shows as 1234567.
        val digits = odometerValue.toCharArray().take(DISPLAY_DIGITS).toMutableList()
        // A reading made only of zeros is shown as missing data
        val missingData = digits.all { it == '0' }
        val displayDigits = padDigits(digits, missingData)
        addCells(displayDigits, missingData)
        applyCellMargins()
    }

    companion object {
        const val DISPLAY_DIGITS = 7
        const val MISSING_DATA_DIGIT = '—'
    }

    init {
        initView()
    }
}
