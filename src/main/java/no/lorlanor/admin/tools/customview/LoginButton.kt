/*
 * Turns a login button into a loading indicator and back. startLoading hides the label, shrinks
 * the width to the button's height and shifts its color from accent to white, then loops a Lottie
 * progress animation. hideLoadingAnimation and playSuccess both end that shrink and fade the
 * progress view out over 250 ms. The first then grows the button back to buttonWidth and shows the
 * label; the second plays a one-shot success animation and calls LoginCompletionCallback when it
 * ends.
 */
package no.lorlanor.admin.tools.customview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import no.lorlanor.admin.R
import no.lorlanor.admin.extensions.createColorAnimator
import no.lorlanor.admin.extensions.createWidthAnimator
import no.lorlanor.admin.extensions.getDrawable
import no.lorlanor.admin.extensions.setTextColorRes
import no.lorlanor.admin.extensions.visibility as setVisibility

class LoginButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Width to restore after loading; startLoading overwrites this dimension default with the
     * measured width.
     */
    private var buttonWidth = resources.getDimension(R.dimen.login_button_width).toInt()

    private val loginButtonText by lazy { findViewById<TextView>(R.id.loginButtonText) }
    private val loginButtonProgressAnimationView by lazy { findViewById<LottieAnimationView>(R.id.loginButtonProgressAnimationView) }
    private val loginButtonSuccessAnimationView by lazy { findViewById<LottieAnimationView>(R.id.loginButtonSuccessAnimationView) }

    init {
        setupView()
    }

    var text: String
        set(value) {
            loginButtonText.text = value
        }
        get() {
            return loginButtonText.text.toString()
        }

    private fun setupView() {
        addView(
            LayoutInflater
                .from(context)
                .inflate(R.layout.layout_login_button, this, false)
        )

        // enable, disable and the loading steps set isEnabled and isActivated, the view states
        // this background drawable can react to.
        background = getDrawable(R.drawable.login_button_states)
    }

    fun disable() {
        isEnabled = false
        isActivated = false
        loginButtonText.setTextColorRes(R.color.dark_grey)
    }

    fun enable() {
        isEnabled = true
        isActivated = false
        loginButtonText.setTextColorRes(R.color.background)
    }

    private var shrink: Animator? = null // ended when the answer comes, so its end cannot come later and undo it

    fun startLoading() {
        // Taken before shrinking, because width then animates down to height.
        buttonWidth = width

        shrink = AnimatorSet().apply {
            play(
                    createWidthAnimator(width, height).apply {
                        duration = 500
                        interpolator = Companion.interpolator
                        // These set the button's own flags once, while the set is built, so the
                        // button is enabled and activated from the start of loading.
                        isEnabled = true
                        isActivated = true
                    }
            ).with(createColorAnimator(R.color.accent, R.color.white).apply {
                duration = 500
                interpolator = Companion.interpolator
            })

            // Runs when the shrink finishes or is ended early, and only then shows and loops the
            // progress animation.
            addListener(createSuccessStateListener())
            start()
        }

        // The label disappears at once, not when the shrink ends.
        loginButtonText.setVisibility(false)
    }

    private fun createSuccessStateListener(): AnimatorListenerAdapter {
        return object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                loginButtonSuccessAnimationView.setVisibility(false)
                loginButtonProgressAnimationView.setVisibility(true)

                with(loginButtonProgressAnimationView) {
                    repeatCount = ValueAnimator.INFINITE
                    setAnimation("login_progress_animation.json")
                    playAnimation()
                }
            }
        }
    }

    fun hideLoadingAnimation() {
        shrink?.end()
        loginButtonProgressAnimationView.animate()
            .alpha(0f)
            .setDuration(250)
            .setListener(createResetListener())
    }

    /**
     * Hides the progress view and resets its alpha for reuse. It then grows the width from the
     * shrunken size back to buttonWidth while the color returns to accent, and clears the
     * background color filter once the color animation ends.
     */
    private fun createResetListener(): AnimatorListenerAdapter {
        return object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                loginButtonProgressAnimationView.setVisibility(false)
                loginButtonProgressAnimationView.alpha = 1f

                AnimatorSet().apply {
                    val widthAnimator = createWidthAnimator(width, buttonWidth)
                    // Set as soon as the reset starts, while the width is still growing.
                    this@LoginButton.isEnabled = true
                    this@LoginButton.isActivated = false
                    play(
                        widthAnimator
                    ).with(
                        createColorAnimator(R.color.white, R.color.accent).apply {
                            addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator?) {
                                    background.clearColorFilter()
                                }
                            })
                        })
                    start()
                }

                loginButtonText.setVisibility(true)
            }
        }
    }

    /**
     * Uses the same 250 ms fade as hideLoadingAnimation, but the button stays shrunk and the
     * success animation follows.
     */
    fun playSuccess(callback: LoginCompletionCallback) {
        shrink?.end()
        loginButtonProgressAnimationView.animate()
            .alpha(0f)
            .setDuration(250)
            .setListener(createSuccessAnimationListener(callback))
    }

    private fun createSuccessAnimationListener(callback: LoginCompletionCallback): AnimatorListenerAdapter {
        return object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {

                // Stops the hidden progress loop and drops its listeners, leaving it at full alpha
                // for the next loading run.
                with(loginButtonProgressAnimationView) {
                    setVisibility(false)
                    cancelAnimation()
                    removeAllAnimatorListeners()
                    alpha = 1f
                }

                with(loginButtonSuccessAnimationView) {
                    setVisibility(true)
                    setAnimation("login_success_animation.json")
                    playAnimation()
                    addAnimatorListener(createCallbackListener(callback))
                }
            }
        }
    }

    /**
     * Removes the success view's listeners before onComplete, so a later success run starts with
     * none left over from this one.
     */
    private fun createCallbackListener(callback: LoginCompletionCallback): AnimatorListenerAdapter {
        return object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                loginButtonSuccessAnimationView.apply {
                    removeAllAnimatorListeners()
                }

                callback.onComplete()
            }
        }
    }

    interface LoginCompletionCallback {
        fun onComplete()
    }

    /**
     * One interpolator shared by both startLoading animators.
     */
    companion object {

        private val interpolator = DecelerateInterpolator()
    }
}
