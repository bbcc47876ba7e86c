/*
 * Supplies the app's own asset names and resource IDs to the shared ThemeResources styling layer.
 * register installs a LottieResourceMapper as the provider, and themed views then ask it by enum
 * key for Lottie animation files, colors, text styles and drawables. The color, style and
 * animation lookups are when expressions over an enum with no else branch, so the compiler
 * requires a branch for every value. Drawables are the exception: they fall back to null.
 */
package no.lorlanor.admin.utils

import app.style.ThemeResources
import no.lorlanor.admin.R

object LottieResources {
    /**
     * Creates a new mapper on every call and passes it to setProvider.
     */
    fun register(resourceProvider: ThemeResources) {
        resourceProvider.setProvider(LottieResourceMapper())
    }

    class LottieResourceMapper : ThemeResources.ResourceProvider {
        /**
         * Returns asset file names, not resource IDs, so callers load them by name with
         * LottieAnimationView.setAnimation. Light and dark variants are separate files.
         */
        override fun getLottieResource(lottieResource: ThemeResources.LottieResource) =
            when (lottieResource) {
                ThemeResources.LottieResource.BIOMETRY_REQUEST_LIGHT -> "biometry_animation.json"
                ThemeResources.LottieResource.BIOMETRY_REQUEST_DARK -> "biometry_animation_dark.json"
                ThemeResources.LottieResource.BIOMETRY_SUCCESS_LIGHT -> "biometry_success_animation.json"
                ThemeResources.LottieResource.BIOMETRY_SUCCESS_DARK -> "biometry_success_animation_dark.json"
            }

        /**
         * Returns color resource IDs, which callers still resolve to actual color values, as the
         * biometry fragment's getColor call does.
         */
        override fun getColor(colorType: ThemeResources.ColorType) =
            when (colorType) {
                ThemeResources.ColorType.ACCENT -> R.color.accent
                ThemeResources.ColorType.ALERT -> R.color.alert
                ThemeResources.ColorType.ORANGE -> R.color.orange
                ThemeResources.ColorType.BLUE -> R.color.blue
            }

        /**
         * Several keys share one text style. For example, both address last-updated keys map to
         * CustomSecondaryTextView, so editing that style changes every key mapped to it.
         */
        override fun getStyleResource(styleType: ThemeResources.StyleType) =
            when (styleType) {
                ThemeResources.StyleType.CLUSTER_TEXT -> R.style.ClusterTextView
                ThemeResources.StyleType.MARKER_LABEL_TEXT -> R.style.SmallHeaderTextView
                ThemeResources.StyleType.DETAILS_ROW_VIEW_TITLE_LABEL,
                    ThemeResources.StyleType.DETAILS_ROW_VIEW_VALUE_LABEL -> R.style.SecondaryTextView
                ThemeResources.StyleType.INFO_ROW_VIEW_TITLE_LABEL -> R.style.BodyTextView
                ThemeResources.StyleType.SWITCH_ROW_VIEW_TITLE_LABEL -> R.style.SmallHeaderTextView
                ThemeResources.StyleType.SWITCH_ROW_VIEW_VALUE_LABEL -> R.style.SmallHeaderTextView
                ThemeResources.StyleType.ADDRESS_SECTION_MOVEMENT_STATE_LABEL -> R.style.CustomSmallHeaderTextView
                ThemeResources.StyleType.ADDRESS_SECTION_SPEED_LABEL -> R.style.CustomSmallHeaderTextView
                ThemeResources.StyleType.ADDRESS_SECTION_ADDRESS_LABEL_1 -> R.style.CustomSmallHeaderTextView
                ThemeResources.StyleType.ADDRESS_SECTION_ADDRESS_LABEL_2 -> R.style.CustomSecondaryMax1LineTextView
                ThemeResources.StyleType.ADDRESS_SECTION_LAST_UPDATED_POSITION,
                    ThemeResources.StyleType.ADDRESS_SECTION_LAST_UPDATED_POSITION_LABEL -> R.style.CustomSecondaryTextView
                ThemeResources.StyleType.ADDRESS_SECTION_GET_DIRECTIONS_BUTTON_LABEL ->
                    R.style.CustomSmallHeaderTextView
            }

        /**
         * Only two drawable keys have app drawables. Every other DrawableType yields null, so
         * callers must cope with a missing drawable.
         */
        override fun getDrawableResource(drawableType: ThemeResources.DrawableType) =
            when (drawableType) {
                ThemeResources.DrawableType.SWITCH_TRACK -> R.drawable.custom_switch_view
                ThemeResources.DrawableType.BUTTON_BACKGROUND -> R.drawable.login_button_shape_enabled
                else -> null
            }
    }
}
