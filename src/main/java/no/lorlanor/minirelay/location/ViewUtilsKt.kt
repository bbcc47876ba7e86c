/*
 * View, TextView and Context extensions for colors, dark mode, text styling, visibility and two
 * settings dialogs. Both dialogs use alertDialogTheme and cannot be cancelled with back or an
 * outside tap. Each sends the user to a system settings screen from its positive button, while the
 * negative button only closes the dialog.
 */
package no.lorlanor.minirelay.location

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import no.lorlanor.admin.R.color as ColorIds
import no.lorlanor.admin.R.string as StringIds
import no.lorlanor.admin.R.style as ThemeRes

fun View.getColor(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(context, colorRes)
}

fun View.isDarkModeEnabled(): Boolean {
    return resources.configuration?.let {
        // Masks the night bits of uiMode, so an undefined or "no" night mode counts as false, as
        // does a null configuration.
        it.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    } ?: false
}

/**
 * Applied to the dialog after create() and show(), when getButton can return its buttons.
 */
private fun AlertDialog.setButtonsTextColor(@ColorInt color: Int) {
    getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color)
    getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color)
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(getColor(colorRes))
}

/**
 * A null style leaves the current text appearance unchanged.
 */
fun TextView.setTextStyle(@StyleRes style: Int?) {
    style?.let { setTextAppearance(it) }
}

fun Context.showDialogForEnableLocation() {
    AlertDialog.Builder(this, ThemeRes.alertDialogTheme)
        .setTitle("GPS is disabled")
        .setMessage("Please, turn on GPS in Settings in order to use this function")
        .setCancelable(false)
        .setPositiveButton(
            resources.getString(StringIds.goToSettings)
        ) { dialog, _ ->
            dialog.dismiss()
            startActivity(Intent().apply {
                action = android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
            })
        }
        .setNegativeButton(resources.getString(StringIds.cancel), null)
        .create()
        .apply { show() }
        .setButtonsTextColor(resources.getColor(ColorIds.dialogButtonText, null))
}

fun View.showDialogForPermissions(packageStr: String){
    val context = this.context
    AlertDialog.Builder(context, ThemeRes.alertDialogTheme)
        .setTitle(context.resources.getString(StringIds.permissionsDialogTitle))
        .setMessage(context.resources.getString(StringIds.permissionsDialogMessage))
        .setCancelable(false)
        .setPositiveButton(
            context.resources.getString(StringIds.goToSettings)
        ) { dialog, _ ->
            dialog.dismiss()
            context.startActivity(Intent().apply {
                action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // packageStr becomes the URI scheme and this app's package name the
                // scheme-specific part, so the details screen opens for this app.
                data = Uri.fromParts(
                    packageStr, context.packageName, null
                )
            })
        }
        .setNegativeButton(context.resources.getString(StringIds.cancel), null)
        .create()
        .apply { show() }
        .setButtonsTextColor(context.resources.getColor(ColorIds.dialogButtonText, null))
}

/**
 * true shows the view, false removes it from layout, and null hides it while keeping its space.
 */
fun View.visibility(variable: Boolean?) {
    visibility = when (variable) {
        true -> View.VISIBLE
        false -> View.GONE
        else -> View.INVISIBLE
    }
}
