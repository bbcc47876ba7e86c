/*
 * Shows a full-width dialog on the splash screen saying an update is required, with one control to
 * update and one to close the app. Tapping the update row reads the activity's remoteConfig update
 * info and either starts Play's immediate in-app update or opens the store listing. Closing
 * finishes the splash activity instead of dismissing the dialog. Every action reaches the activity
 * through getActivity, which returns the activity passed to the constructor.
 */
package no.lorlanor.admin.tools.dialogs.warning

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.play.core.install.model.AppUpdateType
import timber.log.Timber
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.extensions.getDrawable
import no.lorlanor.admin.ui.splash.SplashActivity

class ForceUpdateDialog(
  context: Context, activity: SplashActivity
) : Dialog(context) {

  private val activityLazy = lazy { activity }

  init {
    // Full width with content height, and a transparent window background so only the inflated
    // layout's own background is drawn.
    window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
  }

  private fun runUpdateFlow() {
    getActivity()?.let {
      // When immediate updates are not allowed, the store listing opens instead of the in-app flow.
      if (it.remoteConfig.appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
        startInAppUpdate()
      } else {
        openStoreListing()
      }
    }
  }

  private fun startInAppUpdate() {
    getActivity()?.let {
      // Play Core returns true only if the immediate update flow was started, and its result comes
      // back to the splash activity's onActivityResult under request code 1000.
      val isUpdateStartedSuccessfully: Boolean = it.remoteConfig.appUpdateManager.startUpdateFlowForResult(
          it.remoteConfig.appUpdateInfo,
          AppUpdateType.IMMEDIATE,
          it,
          1000
      )

      if (isUpdateStartedSuccessfully) {
        Timber.d("IN-APP UPDATE: start update successful")
      } else {
        // If the flow cannot start, a toast is shown and the dialog stays open, so the user can
        // tap again or close the app.
        Toast.makeText(it, "Error downloading app update", Toast.LENGTH_SHORT).show()
        Timber.d("IN-APP UPDATE: An error occurred on starting update for the app")
      }
    }
  }

  private fun openStoreListing() {
    getActivity()?.let {
      try {
        // The market scheme is handled by the Play Store app; if no app handles it,
        // ActivityNotFoundException falls back to the web listing for the same package id.
        it.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${it.packageName}"))
        )
      } catch (e: ActivityNotFoundException) {
        it.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${it.packageName}"))
        )
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.layout_dialog_force_update)

    findViewById<ImageView>(ViewIds.iconImageView).run {
      setImageDrawable(getDrawable(R.drawable.ic_force_update))
    }

    findViewById<TextView>(ViewIds.titleLabel).run {
      text = context.resources.getString(R.string.dialog_force_update_title)
    }

    findViewById<TextView>(ViewIds.descriptionTextView).run {
      // The description resource is a format string whose placeholder gets the store name, so a %s
      // in it becomes Google Play.
      text = String.format(context.resources.getString(R.string.dialog_force_update_description), "Google Play")
    }

    findViewById<TextView>(ViewIds.updateNowLabel).run {
      text = context.resources.getString(R.string.dialog_force_update_button_update_now)
    }

    findViewById<TextView>(ViewIds.closeAppButton).run {
      text = context.resources.getString(R.string.dialog_force_update_button_close_app)

      setOnClickListener {
        // Finishes the splash activity; the dialog itself is not dismissed here.
        getActivity()?.finish()
      }
    }

    // The click listener is on the LinearLayout container, not on updateNowLabel, so the whole
    // button area starts the update flow.
    findViewById<LinearLayout>(ViewIds.updateNowButton).run {
      setOnClickListener { runUpdateFlow() }
    }
  }

  private fun getActivity(): SplashActivity? {
    return activityLazy.value
  }
}
