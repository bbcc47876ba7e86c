/*
 * Builds ValueAnimators that drive view properties (alpha, background color, corner radius,
 * margins, width and Y position) from per-frame update listeners, and runs slide animations that
 * pair a Y move with an optional fade. The public builders return an unstarted animator with no
 * duration set, so the caller sets the timing and calls start. The slide helpers set 250 ms
 * themselves and start an AnimatorSet. Sliding out stores the view's current Y in a file-level map
 * keyed by view id, and sliding in reads that value back, so a view returns to its place only if
 * it slid out first.
 */
package no.lorlanor.admin.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import no.lorlanor.admin.utils.BlendMode

// Y positions of views slid out of the screen, keyed by view id, restored when they slide back in
private val savedYPositions = mutableMapOf<Int, Float>()

/**
 * Each animated value is written directly to alpha. onEnd runs from onAnimationEnd, which Android
 * also calls after a cancel, so the callback must handle a fade that was cut short.
 */
fun View.createAlphaAnimator(start: Float, end: Float, onEnd: (() -> Unit)? = null): ValueAnimator {
  return ValueAnimator.ofFloat(start, end).apply {
    addUpdateListener { animation -> this@createAlphaAnimator.alpha = animation.animatedValue as Float }
    addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        onEnd?.let { it() }
      }
    })
  }
}


/**
 * Interpolates the two colors in ARGB space and applies each frame as a color filter on the
 * current background. The background must be non-null, and the drawable's own color stays
 * unchanged.
 */
fun View.createColorAnimator(startColorId: Int, endColorId: Int): ValueAnimator {
  val startColor = getColor(startColorId)
  val endColor = getColor(endColorId)

  return ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor).apply {
    addUpdateListener { animation ->
      this@createColorAnimator.background.setColorFilter(animation.animatedValue as Int, BlendMode.SRC)
    }
  }
}


fun View.createCornersAnimator(start: Float, end: Float): ValueAnimator {
  // The cast happens once, when the animator is built. A background that is not a GradientDrawable
  // throws here rather than partway through the animation, and later frames keep updating this
  // captured drawable even if the view's background is replaced.
  val background = background as GradientDrawable

  return ValueAnimator.ofFloat(start, end).apply {
    addUpdateListener { animation ->
      background.cornerRadius = animation.animatedValue as Float
    }
  }
}


fun View.createEndMarginAnimator(start: Int, end: Int): ValueAnimator {
  return ValueAnimator.ofInt(start, end).apply {
    addUpdateListener {
      // The params are read and reassigned on every frame, and the reassignment is what requests a
      // new layout. The cast requires a parent whose layout params support margins.
      val params = this@createEndMarginAnimator.layoutParams as ViewGroup.MarginLayoutParams
      params.marginEnd = it.animatedValue as Int
      this@createEndMarginAnimator.layoutParams = params
    }
  }
}


fun View.createSolidColorAnimator(startColorId: Int, endColorId: Int): ValueAnimator {
  val startColor = getColor(startColorId)
  val endColor = getColor(endColorId)
  // Unlike createColorAnimator, this changes the drawable's own fill color, so the last color
  // stays after the animation ends.
  val background = background as GradientDrawable

  return ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor).apply {
    addUpdateListener { animation ->
      background.setColor(animation.animatedValue as Int)
    }
  }
}


fun View.createStartEndMarginsAnimator(start: Int, end: Int): ValueAnimator {
  return ValueAnimator.ofInt(start, end).apply {
    addUpdateListener { animation ->
      val params = this@createStartEndMarginsAnimator.layoutParams as ViewGroup.MarginLayoutParams
      params.marginStart = animation.animatedValue as Int
      // Both sides get the same value, so a frame value of 24 insets the view by 24 px at the
      // start and at the end.
      params.marginEnd = animation.animatedValue as Int
      this@createStartEndMarginsAnimator.layoutParams = params
    }
  }
}


fun View.createTopMarginAnimator(start: Int, end: Int): ValueAnimator {
  return ValueAnimator.ofInt(start, end).apply {
    addUpdateListener {
      val params = this@createTopMarginAnimator.layoutParams as ViewGroup.MarginLayoutParams
      params.topMargin = it.animatedValue as Int
      this@createTopMarginAnimator.layoutParams = params
    }
  }
}


private fun createSlideAnimator(view: View, slideToTop: Boolean, appearing: Boolean): ValueAnimator {
  val displayMetrics = Resources.getSystem().displayMetrics
  val screenHeight = displayMetrics.heightPixels
  // The off-screen target is either the view's own height above the top edge, or the full display
  // height taken from system metrics, for example y = 2000 on a 2000-px-tall display.
  val targetY = if (slideToTop) -view.height.toFloat() else screenHeight.toFloat()
  return if (appearing) {
    // When appearing, the animation ends at the Y stored by the last slide-out of a view with this
    // id. With no stored entry it animates from view.y to view.y and does not move. Views that
    // share an id, including View.NO_ID, overwrite each other's entry.
    ValueAnimator.ofFloat(view.y, savedYPositions[view.id] ?: view.y).apply {
      addUpdateListener {
        view.y = it.animatedValue as Float
      }
    }
  } else {
    ValueAnimator.ofFloat(view.y, targetY).apply {
      // The position is recorded when the animator is built, before any movement. A second
      // slide-out on a view that is already off screen therefore replaces the stored value with
      // the off-screen Y.
      savedYPositions[view.id] = view.y
      addUpdateListener {
        view.y = it.animatedValue as Float
      }
    }
  }
}

fun View.createWidthAnimator(start: Int, end: Int): ValueAnimator {
  return ValueAnimator.ofInt(start, end).apply {
    addUpdateListener {
      // Unlike the margin builders, the params are changed in place and requestLayout is called
      // explicitly. Any LayoutParams type works here because width belongs to the base class.
      val params = this@createWidthAnimator.layoutParams
      params.width = it.animatedValue as Int
      this@createWidthAnimator.requestLayout()
    }
  }
}


fun View.startBottomSlideAnimation(withAlpha: Boolean, appearing: Boolean) {
  startSlideAnimation(this, false, withAlpha, appearing)
}


fun View.startTopSlideAnimation(withAlpha: Boolean, appearing: Boolean) {
  startSlideAnimation(this, true, withAlpha, appearing)
}


private fun startSlideAnimation(view: View, slideToTop: Boolean, withAlpha: Boolean, appearing: Boolean) {
  val alphaStart = if (appearing) 0f else 1f
  val alphaEnd = if (appearing) 1f else 0f

  AnimatorSet().apply {
    // The slide and the optional fade both last 250 ms and are joined with with, so they start and
    // end together.
    val slide = createSlideAnimator(view, slideToTop, appearing).apply { duration = 250 }
    val builder = play(slide)
    if (withAlpha) {
      val alpha = view.createAlphaAnimator(alphaStart, alphaEnd).apply { duration = 250 }
      builder.with(alpha)
    }
  }.start()
}
