/*
 * Runs the dashboard screen. onCreate registers theme resources, consumes a one-shot ENTER_SOURCE
 * extra, binds the review view model's LiveData to local back-press flags, builds the peripheral
 * scanner and prefetches Play review info. onStart starts polling and ensures user info is loaded,
 * onResume scans when location is ready, and onStop reverses each of these. A back press is
 * ignored while loading and becomes a review prompt when enabled; the prompt's close signal
 * launches the in-app review only if review info has already arrived.
 */
package no.lorlanor.admin.ui.dashboard

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.tasks.OnFailureListener
import com.google.android.play.core.tasks.OnSuccessListener
import com.google.android.play.core.tasks.Task
import javax.inject.Inject
import timber.log.Timber
import no.lorlanor.admin.R
import no.lorlanor.admin.review.ReviewPromptCondition as AppReviewHelper
import no.lorlanor.admin.ui.base.BaseActivity
import no.lorlanor.admin.ui.dashboard.bottomsheet.mini.MiniRelayScanningBottomSheet
import no.lorlanor.admin.ui.dashboard.equipment.AppReviewViewModel
import no.lorlanor.admin.ui.dashboard.equipment.DashboardViewModel
import no.lorlanor.admin.ui.dashboard.equipment.EquipmentFilterViewModel
import no.lorlanor.admin.ui.dashboard.equipment.RecentSearchViewModel
import no.lorlanor.admin.ui.dashboard.equipment.VehiclePathViewModel
import no.lorlanor.admin.ui.dashboard.fragment.DashboardFragment
import no.lorlanor.admin.ui.home.HomeViewModel
import no.lorlanor.admin.utils.AnalyticsTracker
import no.lorlanor.admin.utils.LottieResources
import no.lorlanor.admin.utils.PreferencesStore
import no.lorlanor.admin.utils.ViewModelFactory
import no.lorlanor.minirelay.ble.PeripheralLocator
import no.lorlanor.minirelay.location.LocationPermissionManager
import no.lorlanor.minirelay.model.Peripheral
import app.map.search.state.IdleState
import app.style.ThemeResources

class DashboardActivity : BaseActivity() {

    @Inject
    lateinit var adminAppViewModelFactory: ViewModelFactory

    @Inject
    lateinit var preferencesUtil: PreferencesStore

    @Inject
    lateinit var splitInstallManager: SplitInstallManager

    @Inject
    lateinit var resourceProvider: ThemeResources

    @Inject
    lateinit var permissionManager: LocationPermissionManager

    @Inject
    lateinit var appReviewHelper: AppReviewHelper

    @Inject
    lateinit var eventLogger: AnalyticsTracker

    @Inject
    lateinit var reviewManager: ReviewManager

    /**
     * Stays null until requestReviewFlow completes successfully; while null, launchInAppReview
     * does nothing.
     */
    private var reviewInfo: ReviewInfo? = null
    /**
     * Assigned in onCreate, so startScanning or stopScanning before onCreate would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var miniRelayController: PeripheralLocator

    /**
     * Each view model is resolved on first access through adminAppViewModelFactory, so the
     * injected factory must be set before any of them is touched.
     */
    private val dashboardViewModel: AppReviewViewModel by lazy {
        ViewModelProvider(
            this,
            adminAppViewModelFactory
        )[AppReviewViewModel::class.java]
    }

    private val settingsViewModel: DashboardViewModel by lazy {
        ViewModelProvider(
            this,
            adminAppViewModelFactory
        )[DashboardViewModel::class.java]
    }

    private val relayViewModel: VehiclePathViewModel by lazy {
        ViewModelProvider(
            this,
            adminAppViewModelFactory
        )[VehiclePathViewModel::class.java]
    }

    private val notificationViewModel: RecentSearchViewModel by lazy {
        ViewModelProvider(
            this,
            adminAppViewModelFactory
        )[RecentSearchViewModel::class.java]
    }

    private val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider(
            this,
            adminAppViewModelFactory
        )[HomeViewModel::class.java]
    }

    private val statusViewModel: EquipmentFilterViewModel by lazy {
        ViewModelProvider(
            this,
            adminAppViewModelFactory
        )[EquipmentFilterViewModel::class.java]
    }

    /**
     * Both flags mirror LiveData from dashboardViewModel and are read only by onBackPressed.
     */
    private var exitPromptEnabled: Boolean = false
    private var isLoading: Boolean = false
    /**
     * Set from the intent in handleEnterSource and cleared in onStop. For example, after an
     * onboarding entry the first onStart polls with startPolling(false), and every later onStart
     * polls with true.
     */
    private var enterSource: String = ""

    private fun requestReviewFlow() {
        // The listener runs asynchronously, so a close signal that arrives before it completes
        // launches no review.
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            reviewInfo = if (task.isSuccessful) {
                // We got the ReviewInfo object
                task.result
            } else {
                null
            }
        }
    }

    private fun initResources() {
        // run makes resourceProvider the receiver, so this passes it to LottieResources.register.
        resourceProvider.run {
            LottieResources.register(this)
        }
    }

    private fun observeViewModels() {
        with(dashboardViewModel) {
            getPromptVisible().observe(this@DashboardActivity) {
                exitPromptEnabled = it
            }

            getProgressVisible().observe(this@DashboardActivity) {
                isLoading = it
            }

            getCloseSignal().observe(this@DashboardActivity) {
                Timber.d("APP_REVIEW_LOG InAppReview triggered!!!")
                launchInAppReview()
            }
        }

        // Trimming runs once per onCreate, not on each start.
        notificationViewModel.trimRecentSearches()
    }

    private fun refreshHomeFragment() {
        // The !! requires the layout to contain nav_host_fragment; without it this throws.
        val mapActivityNavHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        // The trace is logged only when the latest child is DashboardFragment (none before the nav host adds its first screen).
        val fragment = mapActivityNavHostFragment!!.childFragmentManager.fragments.lastOrNull()
        if (fragment is DashboardFragment) {
            homeViewModel.logTrace(traceType = 1)
        }
    }

    //ENTER_SOURCE
    private fun handleEnterSource() {
        // The extra is removed after it is read, so this intent object yields the source only
        // once.
        intent?.extras?.run {
            val enterSource = getString("ENTER_SOURCE", "")
            enterSource?.let { source ->
                if (source.isNotEmpty()) {
                    this@DashboardActivity.enterSource = source
                    intent?.removeExtra("ENTER_SOURCE")

                    // Only the onboarding source marks onboarding as done and schedules the
                    // onboarding split for removal.
                    if (source.equals("SOURCE_ONBOARDING")) {
                        // Setting onboarding done status
                        preferencesUtil.putBoolean(
                            "ONBOARDING_PROCEEDED",
                            true,
                            PreferencesStore.StorageType.APP
                        )

                        installOnboardingModule()
                    }
                }
            }
        }
    }

    private fun checkPermissions() {
        // Called on every onResume; when location is not ready, no scan starts.
        if (permissionManager.isLocationReady(this)) {
            startScanning()
        }
    }


    private fun isEnterSourceEmpty(): Boolean {
        return enterSource.isEmpty()
    }


    private fun launchInAppReview() {
        reviewInfo?.let {
            val flow: Task<Void> = reviewManager.launchReviewFlow(this, it)
            eventLogger.logEvent("try_show_in_app_review")
            flow.addOnCompleteListener { _: Task<Void> ->
                // The flow has finished. The API does not indicate whether the user
                // reviewed or not, or even whether the review dialog was shown. Thus, no
                // matter the result, we continue our app flow.
                eventLogger.logEvent("in_app_review_shown")
            }
        }
    }

    /**
     * Despite its name, this requests a deferred uninstall of the "onboarding" split, and both
     * listeners only log the outcome.
     */
    private fun installOnboardingModule() {
        /* uninstall the onboarding module */
        val task: Task<Void> =
            splitInstallManager.deferredUninstall(listOf("onboarding"))

        task.addOnSuccessListener(UninstallSuccessListener)
        task.addOnFailureListener(UninstallFailureListener)
    }

    /**
     * The !! means a null peripheral throws instead of clearing the selection.
     */
    private val peripheralListener = object : PeripheralLocator.PeripheralListener {
        override fun onPeripheralDetected(peripheral: Peripheral?) {
            settingsViewModel.selectPeripheral(peripheral!!)
        }
    }

    fun startScanning() {
        // Scanning is gated on "scanner_enabled", which defaults to false here, so an unset key
        // never scans.
        if (preferencesUtil.getBoolean(
                "scanner_enabled",
                false
            )
        ) {
            // Inside run, stopScanning and startScanning resolve to the PeripheralLocator members,
            // not this activity's. The running scan is stopped before it is restarted.
            miniRelayController.run {
                stopScanning()
                startScanning()
            }
        }
    }

    fun stopScanning() {
        miniRelayController.stopScanning()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)

        initResources()
        handleEnterSource()
        observeViewModels()
        // Must be assigned before onResume reaches checkPermissions and then startScanning.
        miniRelayController = PeripheralLocator(this, peripheralListener)
        requestReviewFlow()
        appReviewHelper.onEvent(IdleState)
    }

    override fun onResume() {
        super.onResume()
        checkPermissions()
    }

    override fun onStart() {
        super.onStart()
        // isEnterSourceEmpty is false only on the first start after an entry source was read.
        settingsViewModel.startPolling(isEnterSourceEmpty())

        // Fetch profile info when not loaded yet
        if(homeViewModel.getUserInfoState().value == null) {
            homeViewModel.fetchUserInfo()
        }

        // An observer is added on each start and removed in onStop, so only one is active. Because
        // LiveData replays its current value, refreshHomeFragment runs on every start once info
        // exists.
        homeViewModel.getUserInfoState().observe(this) {
            refreshHomeFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing this makes the next onStart call startPolling(true).
        enterSource = ""
        settingsViewModel.stopPolling()
        stopScanning()
        relayViewModel.reset()
        homeViewModel.getUserInfoState().removeObservers(this)
        settingsViewModel.isReloading = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // For request code 100, once location is ready the scanning sheet is expanded. The key
            // defaults to true here, but startScanning rereads it with default false, so an unset
            // key expands the sheet without scanning.
            100 -> {
                if (permissionManager.isLocationReady(this)) {
                    findViewById<MiniRelayScanningBottomSheet>(R.id.bottom_sheet_scanning).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                    if (
                        preferencesUtil.getBoolean(
                        "scanner_enabled",
                        true
                    )){
                        startScanning()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // While loading, the press is consumed with no effect. Otherwise the review prompt
        // replaces the normal back navigation whenever exitPromptEnabled is true.
        if (!isLoading) {
            if (exitPromptEnabled) {
                dashboardViewModel.showReviewPrompt()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Both listeners are stateless singletons that only log.
     */
    private object UninstallSuccessListener : OnSuccessListener<Void> {
        override fun onSuccess(void: Void?) {
            Timber.d("Onboarding module successfully uninstalled")
        }
    }

    private object UninstallFailureListener : OnFailureListener {
        override fun onFailure(exception: Exception) {
            Timber.d("Error in uninstalling Onboarding module")
        }
    }
}
