package app.res

/**
 * Fallback resource values.
 */
object Defaults {
    /** No resource: a style id of 0 leaves the view's own style. */
    const val noResource = 0
}
