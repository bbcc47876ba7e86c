/*
 * Scanning sheet that shows a radio icon and loops a radar Lottie animation, choosing a dark or
 * light animation file from the view's dark-mode state. The icon is set once at construction.
 * startScan loads and starts the animation only when none is already playing.
 */
package no.lorlanor.admin.ui.dashboard.bottomsheet.mini

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import no.lorlanor.admin.R
import no.lorlanor.minirelay.location.isDarkModeEnabled
import no.lorlanor.minirelay.scanview.ScanSheetLayout

class MiniRelayScanningBottomSheet(context: Context, attrs: AttributeSet?) : ScanSheetLayout(context, attrs) {
    /**
     * These lookups run after the ScanSheetLayout constructor has finished, so both views must
     * already be in the hierarchy by then, or assigning the result to these non-null properties
     * throws.
     */
    private val radarAnimationView: LottieAnimationView = findViewById(R.id.bigAnimationView)
    private val iconImageView: ImageView = findViewById(R.id.imageView)

    init {
        iconImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mr_radio))
    }

    override fun startScan() {
        val isDarkMode = this.isDarkModeEnabled()
        val radarAnimation = if (isDarkMode) "radar_dark.json" else "radar_light.json"
        // Repeated startScan calls leave a running radar alone. A dark-mode change while it plays
        // does not swap the file until the animation stops.
        if (!radarAnimationView.isAnimating) {
            radarAnimationView.setAnimation(radarAnimation)
            radarAnimationView.repeatCount = LottieDrawable.INFINITE
            radarAnimationView.playAnimation()
        }
    }
}
