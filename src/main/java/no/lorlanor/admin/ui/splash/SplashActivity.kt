/*
 * Hosts the splash screen: it prepares the window and night mode, resumes an in-progress immediate
 * in-app update, and restarts the splash flow once that update succeeds. The view model is scoped
 * to this activity, so the loading fragment gets the same instance and observes the directions
 * that the checkDeviceRootStatus call here produces. onResume starts the update flow under request
 * code 1000 and onActivityResult matches that same code, so the two must change together.
 */
package no.lorlanor.admin.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import javax.inject.Inject
import no.lorlanor.admin.R
import no.lorlanor.admin.ui.base.BaseActivity
import no.lorlanor.admin.utils.FlagStore
import no.lorlanor.admin.utils.PreferencesStore
import no.lorlanor.admin.utils.RemoteConfigUpdater
import no.lorlanor.admin.utils.RxErrorHandler
import no.lorlanor.admin.utils.ViewModelFactory
import timber.log.Timber

class SplashActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var remoteConfig: RemoteConfigUpdater

    @Inject
    lateinit var preferencesUtil: PreferencesStore

    @Inject
    lateinit var rxJavaErrorHandler: RxErrorHandler

    /**
     * Created on first access, so viewModelFactory must already be injected by then.
     */
    private val viewModel: SplashViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SplashViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the window lay out past the screen bounds, so the splash layout can draw under the
        // system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        setContentView(R.layout.activity_splash)
        rxJavaErrorHandler.install()

        configureNightMode()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so an update that is still installing when the user comes back is
        // picked up again.
        remoteConfig.appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                remoteConfig.appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    1000
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the request code used in onResume is handled here; every result still reaches the
        // superclass.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                Timber.d("IN-APP UPDATE: successful update of the app")
                // After a successful update, the first fragment, if it is a NavHostFragment, pops
                // its back stack before the root check restarts the normal splash flow.
                supportFragmentManager.fragments.firstOrNull()?.let {
                    (it as? NavHostFragment)?.navController?.popBackStack()
                }
                viewModel.checkDeviceRootStatus()
            } else {
                // On failure or cancel, the update info is fetched again and cached on
                // remoteConfig, the same field the loading fragment fills.
                remoteConfig.appUpdateManager.appUpdateInfo.addOnSuccessListener {
                    Timber.d("IN-APP UPDATE: unsuccessful update of the app, successful update info fetch")
                    remoteConfig.appUpdateInfo = it
                }
                Timber.d("IN-APP UPDATE: unsuccessful update of the app, result: $resultCode")
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun configureNightMode() {
        FlagStore.debugEnabled = true
        // When force_ui_mode is true, dark_mode_enabled picks night or day outright; otherwise
        // Android 10 (Q) and later follow the system setting and older versions use the
        // battery-saver based mode.
        if (preferencesUtil.getBoolean(
                "force_ui_mode",
                false,
                PreferencesStore.StorageType.APP
            )
        ) {
            AppCompatDelegate.setDefaultNightMode(
                if (preferencesUtil.getBoolean(
                        "dark_mode_enabled",
                        false,
                        PreferencesStore.StorageType.APP
                    )
                ) AppCompatDelegate.MODE_NIGHT_YES
                else AppCompatDelegate.MODE_NIGHT_NO
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
        }
    }
}
