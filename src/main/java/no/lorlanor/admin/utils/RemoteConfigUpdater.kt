/*
 * Fetches and activates Firebase Remote Config and reports the result through callbacks; it also
 * lazily creates an app-update manager. fetchRemoteConfig first applies the settings and XML
 * defaults, then fetches. After a successful fetch it activates, and once activation completes it
 * sets connected and calls onConnectionSuccess. A failed or cancelled fetch calls
 * onConnectionError.
 */
package no.lorlanor.admin.utils

import android.content.Context
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import no.lorlanor.admin.R

class RemoteConfigUpdater(val context: Context) {
    val remoteConfig: FirebaseRemoteConfig by lazy(FirebaseConfigFactory)
    val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(context) }
    lateinit var appUpdateInfo: AppUpdateInfo
    /**
     * Becomes true once activation completes, whatever its result, and is never reset.
     */
    var connected: Boolean = false
        private set

    private fun configureRemoteConfig() {
        FirebaseRemoteConfigSettings.Builder().run {
            setMinimumFetchIntervalInSeconds(60 * 60)
            build()
        }.also { configSettings ->
            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        }
    }

    fun fetchRemoteConfig(
        onConnectionSuccess: () -> Unit,
        onConnectionError: () -> Unit
    ) {
        configureRemoteConfig()
        // A minimum interval of 0 overrides the one-hour setting, so each call asks the backend
        // instead of using cached values.
        remoteConfig.fetch(0).run {
            addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    remoteConfig.activate().run {
                        addOnCompleteListener {
                            connected = true
                            onConnectionSuccess()
                        }
                    }
                } else {
                    onConnectionError()
                }
            }
        }.addOnCanceledListener(OnSuccessCallback(onConnectionError))
    }

    /**
     * Sends a cancelled fetch to the error callback.
     */
    private class OnSuccessCallback(private val onConnectionError: () -> Unit) : OnCanceledListener {
        override fun onCanceled() {
            onConnectionError()
        }

    }

    /**
     * Supplies remoteConfig's lazy initializer as a function object.
     */
    private object FirebaseConfigFactory : () -> FirebaseRemoteConfig {
        override fun invoke(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    }
}
