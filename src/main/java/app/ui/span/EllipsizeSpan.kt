/*
 * Draws an outlined span that is cut off with an ellipsis where the line's clip ends. The line
 * background pass stores the canvas clip's right edge in clipRight. draw then compares the span's
 * end position with that edge and draws either the whole text or a truncated part. Each run is
 * drawn twice: a stroke in the outline color, then a fill in the paint's original color.
 */
package app.ui.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.style.LineBackgroundSpan
import android.text.style.ReplacementSpan
import kotlin.math.ceil

/**
 * A ReplacementSpan that draws either the text it replaces or an ellipsized representation of that text,
 * depending on whether the text fits in the remaining horizontal space.
 * The text is outlined with [color] at [strokeWidth] before being filled with the paint's own color.
 */
class EllipsizeSpan(
    private val color: Int,
    private val strokeWidth: Float,
) : ReplacementSpan(), LineBackgroundSpan {
    /**
     * Stays 0 until drawBackground has run. For a non-negative x the sum can't fall below 0, so
     * draws before that take the ellipsis branch.
     */
    private var clipRight: Int = 0

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val color = paint.color

        // Example: x 10, width 120 and clipRight 100 give 130, which is not below 100, so the text
        // is cut. With an ellipsis 8 wide, breakText keeps the characters that fit in 82 pixels.
        if (x + ceil(paint.measureText(text, start, end)) < clipRight) {
            paint.color = this.color
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            canvas.drawText(text, start, end, x, y.toFloat(), paint) // Draw stroke

            // The caller's color is restored before the fill so the outline color does not tint
            // the glyphs.
            paint.color = color
            paint.style = Paint.Style.FILL
            canvas.drawText(text, start, end, x, y.toFloat(), paint) // Draw text fill
        } else {
            paint.color = this.color
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            val ellipsis = "\u2026"
            val ellipsisWidth = paint.measureText(ellipsis)
            val visibleEnd = start + paint.breakText(
                text,
                start,
                end,
                true,
                clipRight - x - ellipsisWidth, null
            )
            canvas.drawText(text.toString(), start, visibleEnd, x, y.toFloat(), paint)
            canvas.drawText(ellipsis, x + paint.measureText(text, start, visibleEnd), y.toFloat(), paint)

            paint.color = color
            paint.style = Paint.Style.FILL
            canvas.drawText(text.toString(), start, visibleEnd, x, y.toFloat(), paint)
            canvas.drawText(
                ellipsis,
                x + paint.measureText(text, start, visibleEnd),
                y.toFloat(),
                paint
            )
        }
    }

    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lineNumber: Int
    ) {
        val clipBounds = Rect()
        canvas.getClipBounds(clipBounds)
        clipRight = clipBounds.right
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        return paint.measureText(text.toString()).toInt()
    }
}
