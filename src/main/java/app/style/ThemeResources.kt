/*
 * Holds one shared ThemeResources that passes color, drawable, text style and animation lookups on
 * to a pluggable ResourceProvider. The shared instance lives in the companion, and
 * ThemeAccess.getThemeResources creates it on first use. setProvider must be called on it before
 * any getter, because reading the lateinit provider while unset throws.
 */
package app.style

class ThemeResources private constructor() {
    private lateinit var provider: ResourceProvider

    enum class ColorType {
        ACCENT, ALERT, ORANGE, BLUE
    }

    enum class DrawableType {
        SWITCH_TRACK,
        MINI_SCANNED, BUTTON_BACKGROUND
    }
    
    enum class StyleType {
        CLUSTER_TEXT,
        MARKER_LABEL_TEXT,
        DETAILS_ROW_VIEW_TITLE_LABEL,
        DETAILS_ROW_VIEW_VALUE_LABEL,
        INFO_ROW_VIEW_TITLE_LABEL,
        SWITCH_ROW_VIEW_TITLE_LABEL,
        SWITCH_ROW_VIEW_VALUE_LABEL,
        ADDRESS_SECTION_MOVEMENT_STATE_LABEL, ADDRESS_SECTION_SPEED_LABEL, ADDRESS_SECTION_ADDRESS_LABEL_1,
        ADDRESS_SECTION_ADDRESS_LABEL_2, ADDRESS_SECTION_LAST_UPDATED_POSITION,
        ADDRESS_SECTION_LAST_UPDATED_POSITION_LABEL, ADDRESS_SECTION_GET_DIRECTIONS_BUTTON_LABEL
    }

    enum class LottieResource {
        BIOMETRY_REQUEST_LIGHT, BIOMETRY_REQUEST_DARK, BIOMETRY_SUCCESS_LIGHT, BIOMETRY_SUCCESS_DARK
    }

    fun getColor(colorType: ColorType): Int {
        return provider.getColor(colorType)
    }

    /**
     * Null means the provider has no resource for that type, and callers such as
     * ClusterIconProvider then keep their defaults.
     */
    fun getDrawableResource(drawableType: DrawableType): Int? {
        return provider.getDrawableResource(drawableType)
    }

    fun getStyleResource(styleType: StyleType): Int? {
        return provider.getStyleResource(styleType)
    }

    fun getLottieResource(lottieResource: LottieResource): String {
        return provider.getLottieResource(lottieResource)
    }

    fun setProvider(provider: ResourceProvider) {
        this.provider = provider
    }

    companion object {
        private var instance : ThemeResources? = null

        val access = ThemeAccess()

        fun getInstance(): ThemeResources? {
            return instance
        }

        /**
         * Passing null makes the next getThemeResources call build a new instance whose provider
         * is unset.
         */
        fun setInstance(instance: ThemeResources?) {
            this.instance = instance
        }
    }

    interface ResourceProvider {
        fun getColor(colorType: ColorType): Int
        fun getDrawableResource(drawableType: DrawableType): Int?
        fun getStyleResource(styleType: StyleType): Int?
        fun getLottieResource(lottieResource: LottieResource): String
    }

    class ThemeAccess {
        // Creates the shared instance on first access
        fun getThemeResources(): ThemeResources {
            // getThemeInstance reads the same companion field as getInstance, so null here means
            // the instance was never set or was cleared.
            if (getThemeInstance(this) == null) {
                setInstance(ThemeResources())
            }

            return getInstance()!!
        }

        companion object {
            fun getThemeInstance(themeAccess: ThemeAccess): ThemeResources? {
                return getInstance()
            }
        }
    }
}
