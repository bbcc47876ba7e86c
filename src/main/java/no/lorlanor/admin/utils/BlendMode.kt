package no.lorlanor.admin.utils

import android.graphics.PorterDuff

/**
 * Colour-filter mode for the colour-filter helpers: BlendModeColorFilter from API 29, a PorterDuff
 * mode on older versions.
 */
enum class BlendMode {
    SRC,
    SRC_IN;

    fun toBlendMode(): android.graphics.BlendMode = when (this) {
        SRC -> android.graphics.BlendMode.SRC
        SRC_IN -> android.graphics.BlendMode.SRC_IN
    }

    fun toPorterDuffMode(): PorterDuff.Mode = when (this) {
        SRC -> PorterDuff.Mode.SRC
        SRC_IN -> PorterDuff.Mode.SRC_IN
    }
}
