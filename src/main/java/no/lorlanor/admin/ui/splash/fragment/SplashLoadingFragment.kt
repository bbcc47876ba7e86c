/*
 * Shows the splash animation and drives the startup sequence that ends in a navigation. Once the
 * view exists, it observes directions from the activity-scoped SplashViewModel and plays the logo.
 * Meanwhile key setup runs, then remote config connects if needed, then the in-app update state is
 * read. An unsupported version shows a non-cancelable force-update dialog. The other paths,
 * failures included, end in checkDeviceRootStatus, whose SplashDirection starts login or the
 * dashboard or shows the rooted-device warning.
 */
package no.lorlanor.admin.ui.splash.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import javax.inject.Inject
import no.lorlanor.admin.R
import no.lorlanor.admin.tools.dialogs.warning.ForceUpdateDialog
import no.lorlanor.admin.ui.base.BaseFragment
import no.lorlanor.admin.ui.dashboard.DashboardActivity
import no.lorlanor.admin.ui.login.LoginActivity
import no.lorlanor.admin.ui.splash.SplashActivity
import no.lorlanor.admin.ui.splash.SplashDirection
import no.lorlanor.admin.ui.splash.SplashViewModel
import no.lorlanor.admin.utils.ApiKeyManager
import no.lorlanor.admin.utils.RemoteConfigUpdater
import timber.log.Timber

class SplashLoadingFragment : BaseFragment() {

    @Inject
    lateinit var keyManager: ApiKeyManager

    @Inject
    lateinit var remoteConfigManager: RemoteConfigUpdater

    /**
     * Scoped to the host activity, so it is the same instance SplashActivity uses; when it is
     * null, the calls below do nothing.
     */
    private val viewModel: SplashViewModel? by lazy {
        activity?.let { ViewModelProvider(it, viewModelFactory).get(SplashViewModel::class.java) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_splash_loading, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("onViewCreated")
        // Stores this fragment in the saved state under splashLoadingFragment when there is state
        // to save into.
        if (isAdded && savedInstanceState != null) {
            parentFragmentManager.putFragment(savedInstanceState, "splashLoadingFragment", this)
        }
        initKeyManager()
        startSplash()
    }

    private fun requestInAppUpdate() {
        val appUpdateInfoTask = remoteConfigManager.appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (isVersionUnsupported() && "prod" == "prod") {
                Timber.d("IN-APP UPDATE: update available")
                remoteConfigManager.appUpdateInfo = appUpdateInfo
                showUnsupportedDialog()
            } else {
                Timber.d("IN-APP UPDATE: update unavailable")
                viewModel?.checkDeviceRootStatus()
            }
        }
        // A failed update info fetch does not block startup; the root check runs as if no update
        // were needed.
        appUpdateInfoTask.addOnFailureListener {
            viewModel?.checkDeviceRootStatus()
        }
    }

    /**
     * Every outcome of key setup, and of the remote config fetch when it is not yet connected,
     * leads to requestInAppUpdate, so the sequence continues even when a step fails.
     */
    private fun initKeyManager() {
        keyManager.initSecret(
            onSuccess = {
                eventLogger.logEvent("api_key_key_manager_success")
                if (remoteConfigManager.connected) {
                    requestInAppUpdate()
                } else {
                    remoteConfigManager.fetchRemoteConfig(
                        onConnectionSuccess = { requestInAppUpdate() },
                        onConnectionError = {
                            Timber.d("Failed to initialize remote config connection")
                            requestInAppUpdate()
                        }
                    )
                }
            },
            onError = {
                eventLogger.logEvent("api_key_key_manager_failure")
                requestInAppUpdate()
            }
        )
    }

    private fun playLogoAnimation() {
        requireView().findViewById<LottieAnimationView>(R.id.splash_logo_animation_view).apply {
            repeatCount = 0
            setAnimation("splash_logo_animation.json")
            playAnimation()
        }
    }

    private fun startSplash() {
        observeDirections()
        playLogoAnimation()
    }

    private fun observeDirections() {
        // Observed with viewLifecycleOwner so navigation stops once the view is destroyed.
        viewModel?.let { vm ->
            vm.getDirection().observe(
                viewLifecycleOwner,
                Observer { viewEvent ->
                    when (viewEvent) {
                        SplashDirection.DIRECTION_LOGIN -> {
                            navigateToLogin()
                        }
                        SplashDirection.DIRECTION_DASHBOARD -> {
                            navigateToDashboard()
                        }
                        SplashDirection.DIRECTION_DIALOG_ROOTED_DEVICE -> {
                            showRootedDeviceWarning()
                        }
                    }
                }
            )
        }
    }

    /**
     * Compares a version code fixed in code with androidMinSupportedVersionCode from remote
     * config. A minimum of 4010 makes it unsupported; a minimum of 4009 or less keeps it
     * supported.
     */
    private fun isVersionUnsupported(): Boolean {
        val minSupportedVersion = remoteConfigManager
            .remoteConfig
            .getLong("androidMinSupportedVersionCode")
        val versionCode = 4009L
        Timber.d("IN-APP UPDATE: app version: $versionCode, min supported version: $minSupportedVersion, is version supported? ${versionCode >= minSupportedVersion} ")
        return versionCode < minSupportedVersion
    }

    private fun navigateToDashboard() {
        activity?.let {
            // The splash activity finishes before the dashboard starts, ENTER_SOURCE carries
            // SOURCE_SPLASH, and a fade replaces the default transition.
            it.finish()
            it.startActivity(
                Intent(
                    it,
                    DashboardActivity::class.java
                ).apply { putExtra("ENTER_SOURCE", "SOURCE_SPLASH") }
            )
            it.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    private fun navigateToLogin() {
        activity?.let {
            it.finish()
            it.startActivity(Intent(it, LoginActivity::class.java))
        }
    }

    private fun showUnsupportedDialog() {
        context?.let {
            // The cast requires the host to be a SplashActivity, and the dialog cannot be
            // cancelled, so the user cannot dismiss it and continue.
            val splashActivity = activity as SplashActivity
            val dialog = ForceUpdateDialog(it, splashActivity)
            dialog.setCancelable(false)
            dialog.show()
        }
    }
}
