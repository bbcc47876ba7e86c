/*
 * Shows a warning for one AssetIssue, which the caller must put in the fragment arguments under
 * the key type. onCreateView inflates the layout with a transparent window background.
 * onViewCreated maps the issue to a title, a description and an animation file. bindWarning then
 * fills the views, picks a static icon or a looping Lottie animation and wires the close button to
 * dismiss. onStart stretches the shown window to full width.
 */
package no.lorlanor.admin.tools.dialogs.warning

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import app.asset.state.AssetIssue
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.extensions.getDrawable
import no.lorlanor.admin.extensions.visibility as setVisibility

class WarningDialog : DialogFragment() {

  // Cache of looked-up views, cleared when the view is destroyed
  private var viewCache: HashMap<*, *>? = null

  override fun onStart() {
    super.onStart()
    // DialogFragment shows its dialog inside super.onStart, so setting the size afterwards applies
    // to the visible window; the view is inflated with no parent, so its XML size alone does not
    // decide it.
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    val arguments = this.arguments

    // A missing bundle, a missing key or a value of another type all end in
    // IllegalArgumentException, which is thrown while the view is being created.
    val locationStatus = arguments?.get("type") as? AssetIssue
        ?: throw IllegalArgumentException("Cannot create warning dialog without proper type")

    // Each issue picks a title, a description and an animation file. EQUIPMENT_NO_LOCATION
    // and VEHICLE_NO_LOCATION share the same text and animation.
    when (locationStatus) {
      AssetIssue.MINI_NO_LOCATION -> bindWarning(
          view,
          titleRes = R.string.dialog_warning_mini_no_position_title,
          descriptionRes = R.string.dialog_warning_mini_no_position_description,
          lottie = "warning_dialog_no_location.json",
          issue = locationStatus
      )
      AssetIssue.MINI_INACCURATE -> bindWarning(
          view,
          titleRes = R.string.dialog_warning_asset_inaccurate_title,
          descriptionRes = R.string.dialog_warning_mini_inaccurate_description,
          lottie = "warning_dialog_asset_inaccurate_position_animation.json",
          issue = locationStatus
      )
      AssetIssue.EQUIPMENT_NO_LOCATION,
      AssetIssue.VEHICLE_NO_LOCATION -> bindWarning(
          view,
          titleRes = R.string.assets_unknown_location,
          descriptionRes = R.string.dialog_warning_asset_no_position_description,
          lottie = "warning_dialog_no_location.json",
          issue = locationStatus
      )
      // Uses the same title and animation as MINI_INACCURATE; only the description differs.
      AssetIssue.EQUIPMENT_ONLY_GSM -> bindWarning(
          view,
          titleRes = R.string.dialog_warning_asset_inaccurate_title,
          descriptionRes = R.string.dialog_warning_equipment_only_gsm_description,
          lottie = "warning_dialog_asset_inaccurate_position_animation.json",
          issue = locationStatus
      )
      AssetIssue.EQUIPMENT_DEACTIVATED -> bindWarning(
          view,
          titleRes = R.string.dialog_warning_equipment_deactivated_title,
          descriptionRes = R.string.dialog_warning_equipment_deactivated_description,
          lottie = "warning_dialog_equipment_deactivated_animation.json",
          issue = locationStatus
      )
      AssetIssue.VEHICLE_DEACTIVATED -> bindWarning(
          view,
          titleRes = R.string.dialog_warning_vehicle_deactivated_title,
          descriptionRes = R.string.dialog_warning_vehicle_deactivated_description,
          lottie = "warning_dialog_vehicle_deactivated_animation.json",
          issue = locationStatus
      )
      // ROOTED_DEVICE reuses the vehicle-deactivated animation file. That animation is played
      // here, because only EQUIPMENT_DEACTIVATED and VEHICLE_DEACTIVATED get a static icon in bindWarning.
      AssetIssue.ROOTED_DEVICE -> bindWarning(
          view,
          titleRes = R.string.dialog_warning_rooted_device_title,
          descriptionRes = R.string.dialog_warning_rooted_device_description,
          lottie = "warning_dialog_vehicle_deactivated_animation.json",
          issue = locationStatus
      )
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The dialog already exists here, because DialogFragment builds it before inflating the
    // content view.
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    return inflater.inflate(R.layout.layout_dialog_warning, null, false)
  }

  /**
   * Sets the title and description text, then picks the graphic by issue. The two deactivated
   * issues show a static drawable and hide the animation view, and every other issue loads lottie
   * and loops it. The lottie argument is read only in that else branch, so the files passed for
   * EQUIPMENT_DEACTIVATED and VEHICLE_DEACTIVATED are never loaded.
   */
  private fun bindWarning(
    root: View,
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    lottie: String,
    issue: AssetIssue
  ) {
    root.findViewById<TextView>(ViewIds.titleLabel).text = root.context.getString(titleRes)
    root.findViewById<TextView>(ViewIds.descriptionTextView).text = root.context.getString(descriptionRes)

    when (issue) {
      AssetIssue.EQUIPMENT_DEACTIVATED -> {
        root.findViewById<ImageView>(ViewIds.iconImageView).setImageDrawable(root.getDrawable(R.drawable.ic_equipment_deactivated))
        root.findViewById<LottieAnimationView>(ViewIds.animationView).setVisibility(false)
        root.findViewById<ImageView>(ViewIds.iconImageView).setVisibility(true)
      }
      AssetIssue.VEHICLE_DEACTIVATED -> {
        root.findViewById<ImageView>(ViewIds.iconImageView).setImageDrawable(root.getDrawable(R.drawable.ic_vehicle_deactivated))
        root.findViewById<LottieAnimationView>(ViewIds.animationView).setVisibility(false)
        root.findViewById<ImageView>(ViewIds.iconImageView).setVisibility(true)
      }
      else -> {
        root.findViewById<LottieAnimationView>(ViewIds.animationView).apply {
          // The repeat count is set before playback starts so the animation loops without end, and
          // setAnimation loads the named file from the app's assets.
          repeatCount = LottieDrawable.INFINITE
          setAnimation(lottie)
          playAnimation()
        }.setVisibility(true)
        root.findViewById<ImageView>(ViewIds.iconImageView).setVisibility(null)
      }
    }

    // Close only dismisses this fragment; no result is passed back to the caller.
    root.findViewById<TextView>(ViewIds.closeButton).setOnClickListener {
      dismiss()
    }
  }

  fun clearViewCache() {
    // Does nothing while viewCache is null.
    viewCache?.clear()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }
}
