/*
 * Guides the user through turning on Bluetooth and granting location access, then closes its
 * activity with result code 2000. When a button is satisfied, markButtonGranted disables it, sets
 * it activated and restyles it. The activated flags of both buttons decide when to leave. A button
 * is marked from three paths: the location request callbacks, onActivityResult for the Bluetooth
 * prompt, and onResume, which re-checks the current state.
 */
package no.lorlanor.minirelay.fragments

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import no.lorlanor.admin.R.color as ColorIds
import no.lorlanor.admin.R.id as IdRes
import no.lorlanor.admin.R.layout as LayoutIds
import no.lorlanor.admin.R.string as StringIds
import no.lorlanor.minirelay.location.LocationPermissionManager
import no.lorlanor.minirelay.location.isDarkModeEnabled
import no.lorlanor.minirelay.location.setTextColorRes
import no.lorlanor.minirelay.location.visibility as setVisibilityFromBoolean
import no.lorlanor.minirelay.location.showDialogForEnableLocation as showLocationDisabledDialog
import no.lorlanor.minirelay.location.showDialogForPermissions as showPermissionsDialog

class PermissionsFragment : Fragment() {

    private val permissionsManager: LocationPermissionManager by lazy { LocationPermissionManager() }
    /**
     * getDefaultAdapter returns null on devices without Bluetooth, and in that case the Bluetooth
     * button does nothing.
     */
    private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    private fun requestPermissions() {
        // The helper is initialized with this fragment before every request made through the
        // manager.
        permissionsManager.initPermissionHelper(this)
        activity?.let {
            permissionsManager.requestLocationPermission(
                it,
                onSuccess = {
                    it.findViewById<TextView>(IdRes.warningTextView)
                        .setVisibilityFromBoolean(null)

                    if (!permissionsManager.isGpsOrNetworkEnabled(it)) {
                        // Permission alone does not mark the button: if neither GPS nor network
                        // location is on, the button stays unmarked until onResume finds both
                        // conditions met.
                        it.showLocationDisabledDialog()
                    } else {
                        it.findViewById<TextView>(IdRes.btnLocationPermissions)
                            .markButtonGranted()
                    }
                },
                onDenied = {
                    it.findViewById<TextView>(IdRes.warningTextView)
                        .setVisibilityFromBoolean(true)
                },
                onNeverAskAgain = {
                    view?.showPermissionsDialog("package")
                },
            )
        }
    }

    private fun finishWithSuccess() {
        // Continue also reaches this point, so the activity receives the same result code whether
        // or not both buttons were granted.
        activity?.setResult(2000)
        activity?.finish()
    }

    private fun setupClickListeners() {
        requireView().findViewById<TextView>(IdRes.btnBluetoothPermissions)
            .setOnClickListener {
                // The system prompt is launched only when an adapter exists and Bluetooth is off.
                // Its outcome arrives in onActivityResult.
                if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
                    val enableBtIntent =
                        Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    startActivityForResult(enableBtIntent, 1000)
                }
            }
        requireView().findViewById<TextView>(IdRes.btnLocationPermissions)
            .setOnClickListener { requestPermissions() }
        requireView().findViewById<ConstraintLayout>(IdRes.btnContinue).setOnClickListener {
            finishWithSuccess()
        }
    }

    private fun View.markButtonGranted() {
        // Disabling the button stops repeat requests, and isActivated serves as the granted flag
        // that is read back below.
        isEnabled = false
        isActivated = true
        (this as TextView).applyGrantedStyle()

        // Leave the screen once both permissions are granted
        requireView().run {
            // If Bluetooth was marked first, marking location then finds both flags set and
            // finishes. The earlier call saw one flag still clear and did nothing.
            findViewById<TextView>(IdRes.btnBluetoothPermissions).let { btView ->
                if (btView.isActivated) {
                    findViewById<TextView>(IdRes.btnLocationPermissions).let { view ->
                        if (view.isActivated) {
                            finishWithSuccess()
                        }
                    }
                }
            }
        }
    }

    private fun TextView.applyGrantedStyle() {
        setTextColorRes(ColorIds.granted)
        setText(StringIds.granted)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.permissionsFragment, container, false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // requestPermissions hands its outcome lambdas to this manager, so permission results have
        // to be forwarded to it here.
        permissionsManager.onPermissionResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so changes made outside the screen, such as turning on location
        // in system settings, mark the buttons when the user returns.
        context?.run {
            if (permissionsManager.hasFineLocationPermission(this) && permissionsManager.isGpsOrNetworkEnabled(this)) {
                requireView().findViewById<TextView>(IdRes.btnLocationPermissions).markButtonGranted()
            }
        }

        if (permissionsManager.isBluetoothEnabled()) {
            requireView().findViewById<TextView>(IdRes.btnBluetoothPermissions).markButtonGranted()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()

        // The Lottie asset file is chosen by whether the view reports dark mode.
        val animation = if (view.isDarkModeEnabled()) {
            "mini_relay_permissions_animation_light.json"
        } else {
            "mini_relay_permissions_animation_dark.json"
        }

        requireView().findViewById<LottieAnimationView>(IdRes.permissionsAnimation)
            .run {
                // An INFINITE repeat count keeps the animation looping.
                repeatCount = LottieDrawable.INFINITE
                setAnimation(animation)
                playAnimation()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK marks the Bluetooth button granted. Any other result code leaves the button
        // unchanged.
        if (resultCode == AppCompatActivity.RESULT_OK) {
            requireView().findViewById<TextView>(IdRes.btnBluetoothPermissions)
                .markButtonGranted()
        }
    }
}
