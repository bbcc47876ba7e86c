package no.lorlanor.admin.ui.dashboard.singleton

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToLong
import no.lorlanor.admin.extensions.second
import no.lorlanor.admin.model.path.Path

/**
 * Each vehicle has at most one running animator, and a path is played one segment at a time.
 */
class VehicleAnimator(private val listener: AnimationListener) {
    /**
     * Called when an animation starts or stops.
     */
    interface AnimationListener {

        /**
         * Called when the Last Seen time of a vehicle should change.
         */
        fun onLastSeenChanged(vehicleId: String, lastSeen: Date?)

        /**
         * Called when a route is started.
         */
        fun onRouteStarted(vehicleId: String, bearing: Float, speed: Double)

        /**
         * Called when the position of a vehicle should change.
         */
        fun onPositionChanged(vehicleId: String, position: LatLng, bearing: Float)
    }

    private fun hasAnimator(vehicleId: String) = animators.containsKey(vehicleId)

    private var timerStarted = false

    /**
     * Starts the timer which sets the values in [updateFlags] to true once a second.
     */
    private fun startTimer() {
        if (!timerStarted) {
            timerStarted = true
            val timer = Timer()
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // Every second the timer allows one more position update for each vehicle.
                    updateFlags.entries.forEach { it.setValue(true) }
                }
            }, 0, 1000)
        }
    }

    private var live = false

    fun updateLive(live: Boolean) {
        this.live = live
    }

    fun animate(path: Path, live: Boolean, speedFactor: Double = 1.0) {
        // If there is an animator animating this vehicle already,
        // go ahead and end that animator and remove it. Start a new one.
        if (hasAnimator(path.vehicleId)) {
            animators.remove(path.vehicleId)?.end()
        }
        // Allow the next position update for this vehicle
        updateFlags[path.vehicleId] = true

        // The update listener reads this field on every frame, so updateLive changes throttling in
        // the middle of an animation.
        this.live = live

        // Starts the Timer we use for handling this animation
        startTimer()

        if (path.hasSingleLocation()) {
            // If this path has a single point, we simply place the vehicle marker at this point.
            path.locations.first().run {
                listener.onPositionChanged(path.vehicleId, location, accuracy)
                listener.onLastSeenChanged(path.vehicleId, timestamp)
            }
        } else {
            val first = path.locations.first()
            val second = path.locations.second()

            val animator = ValueAnimator.ofFloat(0f, 1f)
            // The segment's time gap is divided by speedFactor. Points 30 s apart at speedFactor
            // 10 give 3000 ms. Timestamps must not decrease, since ValueAnimator rejects a
            // negative duration.
            animator.duration = ((second.timestamp.time - first.timestamp.time) / speedFactor).roundToLong()
            animator.interpolator = LinearInterpolator()

            // This value is computed once, so it stays the same for the whole segment.
            val bearing = SphericalUtil.computeHeading(first.location, second.location).toFloat()
            animator.addUpdateListener {
                val newPosition = SphericalUtil.interpolate(first.location, second.location, animator.animatedFraction.toDouble())
                // When not live, updates are throttled by the flag,
                // which the timer sets back to true every second
                if (this@VehicleAnimator.live) {
                    listener.onPositionChanged(path.vehicleId, newPosition, bearing)
                } else if (updateFlags[path.vehicleId] == true) {
                    updateFlags[path.vehicleId] = false
                    listener.onPositionChanged(path.vehicleId, newPosition, bearing)
                }
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The animation might have been cancelled. If it has, the animator will
                    // no longer exist in our map. Otherwise, proceed.
                    if (animators.containsKey(path.vehicleId)) {
                        animators.remove(path.vehicleId)
                        if (path.locations.size > 2) {
                            // Remove the first point from the list, so we now animate the next
                            // segment of the path.
                            path.locations = path.locations.subList(1, path.locations.size)
                            // The live value passed here is the current one.
                            animate(path, this@VehicleAnimator.live, speedFactor)
                        } else {
                            // Last location, not an animation
                            listener.onLastSeenChanged(path.vehicleId, second.timestamp)
                        }
                    }
                }
            })
            // Method called when this route begins
            listener.onRouteStarted(path.vehicleId, bearing, arrayOf(first.speed, second.speed).average())
            // The animator is stored before start() so that onAnimationEnd finds it.
            animators[path.vehicleId] = animator
            animator.start()
        }
    }

    /**
     * Cancels the animation for a specific vehicle. This can be used even when this vehicle
     * does not have any running animations.
     */
    fun cancelAnimation(vehicleId: String) {
        val animator = animators[vehicleId]
        animators.remove(vehicleId)
        // This works for an unknown id too, because the animator is then null.
        animator?.cancel()
    }

    // To track and prevent excessive updates when animating.
    private val updateFlags: MutableMap<String, Boolean> = ConcurrentHashMap()
    // Animators per vehicle
    private var animators: MutableMap<String, ValueAnimator> = mutableMapOf()
}
