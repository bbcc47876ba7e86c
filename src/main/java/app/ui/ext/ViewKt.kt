/*
 * Extension helpers for views: fading and visibility, color and drawable lookup from resources,
 * tinting, margins from dimension resources, and drawing drawables or backgrounds into bitmaps.
 * The text helpers measure content with the view's own paint to estimate the line count or to test
 * whether two placed labels overlap.
 */
package app.ui.ext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import no.lorlanor.admin.R
import no.lorlanor.admin.utils.BlendMode as ColorFilterMode

fun TextView.clear() {
    text = null
}

fun View.createAlphaAnimator(from: Float, to: Float, doOnEnd: (() -> Unit)? = null): ValueAnimator {
    return ValueAnimator.ofFloat(from, to)
        .apply {
            addUpdateListener {
                alpha = it.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    doOnEnd?.invoke()
                }
            })
        }
}

fun Context.getBitmapFromDrawable(drawable: Int): Bitmap? {
    // Returns null when the resource yields no drawable; otherwise the bitmap takes the drawable's
    // intrinsic pixel size.
    val drawableBitmap: Drawable = ResourcesCompat.getDrawable(resources, drawable, null) ?: return null
    val bitmap = Bitmap.createBitmap(
        drawableBitmap.intrinsicWidth,
        drawableBitmap.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    drawableBitmap.setBounds(0, 0, drawableBitmap.intrinsicWidth, drawableBitmap.intrinsicHeight)
    drawableBitmap.draw(canvas)
    return bitmap
}

/**
 * Paints only the view's background, or plain white when it has none, and never its content or
 * children; the view must already be measured to a nonzero size.
 */
fun drawToBitmap(view: View): Bitmap {
    val bitmap =
        Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).apply {
        view.background?.draw(this) ?: drawColor(Color.WHITE)
    }
    return bitmap
}

val View.isTablet: Boolean
    get() = resources.getBoolean(R.bool.isTablet)

fun View.getColor(@ColorRes color: Int): Int {
    return ContextCompat.getColor(context, color)
}

fun View.getDrawable(@DrawableRes drawable: Int?): Drawable? {
    return drawable?.let { ContextCompat.getDrawable(context, it) }
}

fun TextView.getTextLines(): Int {
    val textWidth = paint.measureText(text.toString()).toDouble()
    // Example: 250 px of text in a 100 px view gives ceil(2.5) = 3 lines; a zero measured width
    // yields infinity or NaN, and both are reported as 0.
    val width: Double = Math.ceil(textWidth / measuredWidth)
    return if (width.isInfinite()) 0 else width.toInt()
}

fun TextView.isTextCollidingWith(
    otherTextView: TextView,
    firstViewPosition: Point,
    otherViewPosition: Point
): Boolean {
    val firstRect = Rect()
    val nextRect = Rect()

    // Only the width and height of the glyph bounds are used; each box is then placed at the
    // position the caller passes, not at the view's layout position.
    paint.getTextBounds(text.toString(), 0, text.length, firstRect)
    otherTextView.paint.getTextBounds(
        otherTextView.text.toString(),
        0,
        otherTextView.text.length,
        nextRect
    )

    val first = Rect(
        firstViewPosition.x,
        firstViewPosition.y,
        firstViewPosition.x + firstRect.width(),
        firstViewPosition.y + firstRect.height()
    )
    val second =
        Rect(
            otherViewPosition.x,
            otherViewPosition.y,
            otherViewPosition.x + nextRect.width(),
            otherViewPosition.y + nextRect.height()
        )

    // Rect.intersect counts only strict overlap, so boxes that merely touch report false; when it
    // returns true it also shrinks first to the overlap.
    return first.intersect(second)
}

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

val View.isDarkModeEnabled: Boolean
    get() = resources.configuration?.let { config ->
        config.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    } ?: false

fun ImageView.setColorFilter(color: Int, mode: ColorFilterMode) {
    if (Build.VERSION.SDK_INT >= 29)
        colorFilter = BlendModeColorFilter(color, mode.toBlendMode())
    else
        setColorFilter(color, mode.toPorterDuffMode())
}

fun ImageView.setDrawableWithColor(drawable: Int, color: Int) {
    // Both arguments are resource ids; the color is applied with SRC_IN, so only the drawable's
    // opaque shape shows the color.
    setImageDrawable(getDrawable(drawable))
    setColorFilter(getColor(color), ColorFilterMode.SRC_IN)
}

fun ImageView.setDrawableColor(@ColorRes colorId: Int) {
    // mutate() gives this drawable its own state, so the tint does not recolor other users of the
    // same resource.
    val drawable = drawable.mutate()
    DrawableCompat.setTint(drawable, getColor(colorId))
    setImageDrawable(drawable)
}

/**
 * The arguments are dimension resource ids, not pixels; left and right set the start and end
 * margins, and layoutParams must be MarginLayoutParams or the cast throws.
 */
fun View.setMargin(
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
    left: Int? = null
) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        top?.let { topMargin = resources.getDimensionPixelOffset(it) }
        right?.let { marginEnd = resources.getDimensionPixelOffset(it) }
        bottom?.let { bottomMargin = resources.getDimensionPixelOffset(it) }
        left?.let { marginStart = resources.getDimensionPixelOffset(it) }
    }
}

fun TextView.setTextStyle(@StyleRes textStyle: Int?) {
    setTextAppearance(textStyle ?: return)
}

fun View.visibility(show: Boolean?) {
    // Null is a third state: the view is hidden but keeps its space, while false removes it from
    // the layout.
    visibility = when (show) {
        true -> View.VISIBLE
        false -> View.GONE
        null -> View.INVISIBLE
    }
}
