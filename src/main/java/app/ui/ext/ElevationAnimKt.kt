/*
 * Builds an integer animator that drives a view's elevation and can run a callback when it ends;
 * the caller must start it.
 */
package app.ui.ext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

fun View.createElevationAnimator(
    from: Int,
    to: Int,
    doOnEnd: (() -> Unit)? = null
): ValueAnimator {
    return ValueAnimator.ofInt(from, to)
        .apply {
            addUpdateListener {
                elevation = (it.animatedValue as Int).toFloat()
            }
            addListener(
                object : AnimatorListenerAdapter() {
                    // Android also calls onAnimationEnd after cancel(), so doOnEnd runs in that
                    // case too.
                    override fun onAnimationEnd(animation: Animator) {
                        doOnEnd?.invoke()
                        super.onAnimationEnd(animation)
                    }
                }
            )
        }
}
