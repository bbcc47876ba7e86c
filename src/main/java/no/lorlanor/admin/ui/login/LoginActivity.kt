/*
 * Hosts the login layout and handles the result of a screen it started: a result code of 200 sets
 * a password flag in keystore-backed preferences, and request code 100 routes the user onward.
 * onCreate inflates the layout and registers the injected theme resources with LottieResources.
 * The route goes to the onboarding module only while it is installed and not yet marked as
 * proceeded; otherwise the activity finishes and opens the dashboard tagged as coming from login.
 */
package no.lorlanor.admin.ui.login

import android.content.Intent
import android.os.Bundle
import com.google.android.play.core.splitinstall.SplitInstallManager
import javax.inject.Inject
import no.lorlanor.admin.R
import no.lorlanor.admin.extensions.goToModule
import no.lorlanor.admin.ui.base.BaseActivity
import no.lorlanor.admin.ui.dashboard.DashboardActivity
import no.lorlanor.admin.utils.LottieResources
import no.lorlanor.admin.utils.PreferencesStore
import app.style.ThemeResources

class LoginActivity : BaseActivity() {

    @Inject
    lateinit var preferencesUtil: PreferencesStore

    @Inject
    lateinit var splitInstallManager: SplitInstallManager

    @Inject
    lateinit var resourceProvider: ThemeResources

    private fun initResources() {
        LottieResources.register(resourceProvider)
    }

    /**
     * resultCode 200 marks the password as saved in the keystore;
     * requestCode 100 continues to onboarding or the dashboard.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result check and the request check are separate, so request 100 continues even when
        // the result code is not 200.
        if (resultCode == 200) {
            preferencesUtil.putBoolean(
                    "password_saved",
                    true,
                    PreferencesStore.StorageType.KEYSTORE
            )
        }
        if (requestCode == 100) {
            if (splitInstallManager.installedModules.contains("onboarding")) {
                // A missing APP-scoped flag reads as false, so onboarding is offered until
                // something stores it as true.
                if (!preferencesUtil.getBoolean("ONBOARDING_PROCEEDED", false, PreferencesStore.StorageType.APP)) {
                    goToModule(true, "no.lorlanor.admin.ui.OnboardingActivity") {
                        putExtra("source_project", true)
                    }
                    // Returning here skips both finish() and the dashboard launch.
                    return
                }
            }
            // finish() comes before startActivity, and the extra marks the dashboard as entered
            // from login.
            finish()
            val intent = Intent(this, DashboardActivity::class.java)
            intent.putExtra("ENTER_SOURCE", "SOURCE_LOGIN")
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initResources()
    }
}
