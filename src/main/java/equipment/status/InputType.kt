package equipment.status

import no.lorlanor.admin.R.string as StringRes

/**
 * Enum representing different types of input or operational modes for equipment.
 */
enum class InputType(val code: Int) {
    UNSPECIFIED(StringRes.inputUnspecified),
    YELLOW(StringRes.inputYellow),
    BLUE(StringRes.inputBlue),
    WHITE(StringRes.inputWhite),
    /**
     * code holds a string resource, not a wire number. UNRECOGNIZED shares UNSPECIFIED's label.
     */
    UNRECOGNIZED(StringRes.inputUnspecified); // Default/unknown value
}
