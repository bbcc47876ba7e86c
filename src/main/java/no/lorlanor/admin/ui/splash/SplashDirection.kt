/*
 * Lists the three outcomes the splash view model can emit.
 */
package no.lorlanor.admin.ui.splash

enum class SplashDirection {
    DIRECTION_LOGIN,
    DIRECTION_DASHBOARD,
    DIRECTION_DIALOG_ROOTED_DEVICE
}
