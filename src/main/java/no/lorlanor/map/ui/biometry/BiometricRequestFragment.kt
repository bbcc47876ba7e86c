/*
 * Shows a biometry permission screen and ends its hosting activity with a result code the caller
 * can read. onCreateView inflates the layout. onViewCreated starts a looping animation matched to
 * the theme and wires the skip and retry buttons. Retry builds a BiometryPrompter, which prompts
 * only when biometry is available. A successful prompt finishes with 200 through the shared
 * callback, skip finishes with 403, and a failed prompt leaves the screen open for another try.
 */
package no.lorlanor.map.ui.biometry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import no.lorlanor.admin.R.id as Ids
import no.lorlanor.admin.R.layout as LayoutRes
import app.cluster.BiometryPrompter
import app.ui.ext.getColor
import app.ui.ext.getDrawable
import no.lorlanor.admin.extensions.isDarkModeEnabled
import app.style.ThemeResources

/**
 * Fragment that asks the user for permission to use biometry
 */
class BiometricRequestFragment : Fragment() {

    /**
     * Rebuilt on every retry, so it holds only the latest prompter. Because it is lateinit, it
     * stays unset until the first retry tap.
     */
    private lateinit var biometryUtil: BiometryPrompter

    private var callback: BiometryPrompter.BiometryCallback = object : BiometryPrompter.BiometryCallback {
        override fun onSuccess() {
            activity?.setResult(200)
            activity?.finish()
        }
        override fun onFailure() {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val lottieAnimation = requireView().findViewById<LottieAnimationView>(Ids.biometryAnimationView)
        // Skips setup if the animation is already playing, so it is not restarted from the
        // beginning.
        if (!lottieAnimation.isAnimating) {
            val animation =
                requireView().findViewById<LottieAnimationView>(Ids.biometryAnimationView)
            val resource =
                if (animation.isDarkModeEnabled()) ThemeResources.LottieResource.BIOMETRY_REQUEST_DARK else ThemeResources.LottieResource.BIOMETRY_REQUEST_LIGHT
            // The theme lookup returns an asset file name; with LottieResourceMapper in dark mode,
            // for example, it is biometry_animation_dark.json.
            animation.setAnimation(ThemeResources.access.getThemeResources().getLottieResource(resource))
            animation.repeatCount = LottieDrawable.INFINITE
            animation.playAnimation()
        }

        val cancelButton = requireView().findViewById<TextView>(Ids.textSkip)
        cancelButton.setTextColor(cancelButton.getColor(ThemeResources.access.getThemeResources().getColor(ThemeResources.ColorType.ACCENT)))
        cancelButton.setOnClickListener {
            activity?.setResult(403)
            activity?.finish()
        }

        val retryButton = requireView().findViewById<TextView>(Ids.textTryAgain)
        // getDrawableResource can return null, but LottieResourceMapper maps BUTTON_BACKGROUND to
        // a drawable.
        retryButton.background = retryButton.getDrawable(ThemeResources.access.getThemeResources().getDrawableResource(ThemeResources.DrawableType.BUTTON_BACKGROUND))

        retryButton.setOnClickListener {
            // Re-check
            startBiometryCheck()
        }
    }

    /**
     * Inflate layout
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutRes.fragment_biometric_request, container,
            false
        )
    }

    /**
     * Creates the biometry prompter and shows the prompt if biometry is available
     */
    private fun startBiometryCheck() {
        // Does nothing if the fragment is detached, since no context exists then.
        context?.let { ctx ->
            biometryUtil = BiometryPrompter(
                ctx,
                this,
                callback
            )

            biometryUtil.apply {
                if (isBiometryAvailable()) {
                    showPrompt()
                }
            }
        }
    }
}
