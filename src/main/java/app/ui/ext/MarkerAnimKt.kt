/*
 * Rotates a map marker toward a target angle along the shorter arc. A shared map keeps at most one
 * animator per marker, so a new request cancels the one still running.
 */
package app.ui.ext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.google.android.gms.maps.model.Marker

/**
 * An entry is removed when its animator ends, and cancelling also ends it.
 */
internal var animators = mutableMapOf<Marker, ValueAnimator>()

internal fun Marker.animateRotation(rotation: Float, duration: Long = 250) {
    animators[this]?.cancel()
    val startRotation = this.rotation
    // Worked case: from 350 to 10 gives -340, which counts as clockwise and is shortened to +20,
    // so the marker turns from 350 to 370.
    val clockwiseDifference = rotation - startRotation
    val absDegrees =
        Math.abs(clockwiseDifference) % 360

    // A negative angle difference of less than 180 degrees is treated as counterclockwise.
    val isClockwise = (clockwiseDifference in 0.0..180.0 || clockwiseDifference in -360.0..-180.0)

    val directionMultiplier = if (isClockwise) 1 else -1

    // Take the shorter way around the circle
    val counterclockwiseToZeroDegrees = if (absDegrees > 180) 360 - absDegrees else absDegrees
    val difference = directionMultiplier * counterclockwiseToZeroDegrees
    ValueAnimator.ofFloat(0f, 1f).apply {
        this.duration = duration
        interpolator = LinearInterpolator()
        addUpdateListener {
            val fraction = it.animatedFraction
            // Each frame sets the rotation from the captured start value, so the final value may
            // fall outside 0 to 360.
            this@animateRotation.rotation = startRotation + (fraction * difference)
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                animators.remove(this@animateRotation)
            }
        })
        animators[this@animateRotation] = this
    }.also(ValueAnimator::start)
}
