/*
 * The settings screen. It inflates its layout, then onViewCreated wires each section in a fixed
 * order and subscribes to two activity-scoped view models. Enabling biometry runs as a chain: the
 * switch reads the stored password or asks for one in a dialog. A login with that password
 * follows, and on success a biometric prompt appears; only when that prompt succeeds are the
 * username, a saved flag and the encrypted password stored. The username and passwordInput fields
 * carry state between these steps. Logout asks HomeViewModel to reset data and reopens
 * LoginActivity only when the result reports success.
 */
package no.lorlanor.admin.ui.settings.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionInflater
import com.google.android.material.snackbar.Snackbar
import app.cluster.BiometryPrompter
import app.cluster.BiometryPrompter.BiometryCallback
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds
import no.lorlanor.admin.extensions.applyBottomInsetsToMargin
import no.lorlanor.admin.extensions.findNavController
import no.lorlanor.admin.extensions.isDarkModeEnabled
import no.lorlanor.admin.extensions.setDrawableColor
import no.lorlanor.admin.extensions.visibility as setVisibility
import no.lorlanor.admin.extensions.showSnackbar
import no.lorlanor.admin.auth.token.AccessTokenInfo
import no.lorlanor.admin.resource.Resource
import no.lorlanor.admin.resource.Status
import no.lorlanor.admin.user.UserInfo
import no.lorlanor.admin.tools.customview.DarkModeRowView
import no.lorlanor.admin.tools.customview.DarkModeRowView.DarkModeCallback
import no.lorlanor.admin.tools.customview.section.SettingsSectionView
import no.lorlanor.admin.tools.customview.section.ToggleSectionView
import no.lorlanor.admin.tools.customview.section.ToggleSectionView.ToggleItem
import no.lorlanor.admin.tools.errors.GenericErrorResponse
import no.lorlanor.admin.tools.errors.NoInternetConnectionException
import no.lorlanor.admin.tools.errors.ServerErrorResponse
import no.lorlanor.admin.tools.errors.UnexpectedException
import no.lorlanor.admin.ui.base.BaseFragment
import no.lorlanor.admin.ui.home.HomeViewModel
import no.lorlanor.admin.ui.login.LoginActivity
import no.lorlanor.admin.ui.login.LoginViewModel
import no.lorlanor.admin.utils.ApiKeyManager
import no.lorlanor.admin.utils.FlagStore
import no.lorlanor.admin.utils.PreferencesStore
import no.lorlanor.admin.utils.PreferencesStore.StorageType
import no.lorlanor.map.ui.customview.BiometryPasswordDialog
import no.lorlanor.map.ui.customview.section.SectionView
import java.util.Locale

/**
 * Displays options for managing app settings.
 */
class SettingsFragment : BaseFragment() {

    /**
     * Must be assigned before onViewCreated runs, because ensureKeyExists, hasSavedPassword, the
     * dark mode listener and the biometry callbacks all read them.
     */
    lateinit var preferencesUtil: PreferencesStore
    lateinit var keyManager: ApiKeyManager

    private lateinit var biometryUtil: BiometryPrompter

    /**
     * Scoped to the activity, so other fragments of the same activity share the instance. It is
     * null if no activity is attached on first access, and lazy keeps that null for the rest of
     * the fragment's life.
     */
    private val settingsViewModel: HomeViewModel? by lazy {
        activity?.let { ViewModelProvider(it, viewModelFactory).get(HomeViewModel::class.java) }
    }

    private val loginViewModel: LoginViewModel? by lazy {
        activity?.let { ViewModelProvider(it, viewModelFactory).get(LoginViewModel::class.java) }
    }

    /**
     * Stores the forced-mode flag and the chosen mode in APP storage, then switches the app-wide
     * night mode. Android may recreate running activities when that mode changes.
     */
    private val darkModeListener = object : DarkModeCallback {
        override fun onDarkModeChanged(enabled: Boolean) {
            FlagStore.debugEnabled = true
            preferencesUtil.putBoolean("force_ui_mode", true, StorageType.APP)
            preferencesUtil.putBoolean(
                "dark_mode_enabled",
                enabled,
                StorageType.APP
            )
            AppCompatDelegate.setDefaultNightMode(
                if (enabled) AppCompatDelegate.MODE_NIGHT_YES
                else AppCompatDelegate.MODE_NIGHT_NO
            )
        }
    }

    /**
     * Filled by profileObserver. While it is null, the login calls in the biometry switch and in
     * PasswordCallback are skipped.
     */
    private var username: String? = null
    private var passwordInput: String? = null
    private val passwordListener = PasswordCallback()
    /**
     * Throws while passwordInput is null. Callers set it first: the biometry switch sets it from
     * the keystore, and PasswordCallback sets it from the dialog.
     */
    private val requirePasswordInput: String
        get() = passwordInput
            ?: throw UninitializedPropertyAccessException("lateinit property passwordInput has not been initialized")
    /**
     * Read from KEYSTORE storage, defaulting to false. It decides the switch's initial state and
     * whether the password dialog is needed.
     */
    private val hasSavedPassword: Boolean
        get() = preferencesUtil.getBoolean(
            "password_saved", false, StorageType.KEYSTORE
        )

    /**
     * Handles the user acquiring the required authorisation.
     */
    private val loginStateObserver = Observer<Resource<AccessTokenInfo>> { resource ->
        when (resource.status) {
            // The null check must come before requirePasswordInput, or that getter would throw.
            // The prompt is shown only when a non-empty password is held; a success without one is
            // ignored.
            Status.SUCCESS -> {
                if (passwordInput != null && requirePasswordInput.isNotEmpty()) {
                    clearBiometryIfAvailable()
                }
            }

            // Unchecks the biometry switch, which is expected to be child 1 of the section, and
            // shows the error. If that child is not a ToggleSectionView, no snackbar is shown
            // either, because showError sits inside the let.
            Status.ERROR -> {
                with(
                    requireView().findViewById<SectionView>(
                        ViewIds.biometrySection
                    )
                ) {
                    (getChildAt(1) as? ToggleSectionView)?.let {
                        it.uncheckSwitch()
                        showError(resource.error)
                    }
                }
            }

            else -> {
                /* Do nothing */
            }
        }
    }

    /**
     * Observes the outcome of the logout request.
     */
    private val logoutObserver = Observer<Resource<Unit>> { status ->
        when (status.status) {
            // Other statuses, including errors, leave the user on this screen.
            Status.SUCCESS -> {
                preferencesUtil.putBoolean(
                    "manual_logout",
                    true,
                    StorageType.APP
                )
                // With no attached activity, the safe calls do nothing. startActivity still works
                // after finish because the finishing activity stays a valid context for the call.
                with(activity) {
                    this?.finish()
                    this?.startActivity(
                        Intent(
                            this,
                            LoginActivity::class.java
                        )
                    )
                }
            }

            else -> {
                /* Do nothing */
            }
        }
    }

    /**
     * Shows the details of the user profile.
     */
    private val profileObserver = Observer<UserInfo> { userInfo ->
        username = userInfo.username
        with(requireView().findViewById<TextView>(ViewIds.profileNameLabel)) {
            // Falls back to the username when no display name is set.
            text = userInfo.name ?: userInfo.username
        }
        with(requireView().findViewById<TextView>(ViewIds.profilePhoneNumberLabel)) {
            // The phone and email labels are hidden when their value is null.
            userInfo.phoneNumber?.also {
                text = it
            } ?: setVisibility(false)
        }
        with(requireView().findViewById<TextView>(ViewIds.profileEmailLabel)) {
            userInfo.email?.also {
                text = it
            } ?: setVisibility(false)
        }
    }

    /**
     * Specifies the biometric callback responses.
     */
    private val biometryListener = object : BiometryCallback {

        // Reached only after a successful login and a successful biometric prompt, so
        // passwordInput is set here. The password is encrypted under the "cipher_password" and
        // "encrypted_password" names, which the biometry switch later reads back.
        override fun onSuccess() {
            username?.also {
                preferencesUtil.putString("username", it, StorageType.APP)
            }
            preferencesUtil.putBoolean(
                "password_saved", true, StorageType.KEYSTORE
            )
            keyManager.saveApiKeyToKeystore(
                requirePasswordInput, "cipher_password", "encrypted_password"
            )
            eventLogger.logEvent("enabled_biometry", eventLogger.settingsScreen)
        }

        // Only unchecks the switch; the saved flag and any stored password are left unchanged.
        override fun onFailure() {
            (requireView().findViewById<SectionView>(
                ViewIds.biometrySection
            ).getChildAt(1) as? ToggleSectionView)?.uncheckSwitch()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    /**
     * setupTransitions must run before setupBiometrySection, because it creates biometryUtil, a
     * lateinit field the biometry setup reads.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventLogger.logEvent("screen_settings")
        setupTransitions(view)
        setupWindowInsets(view)
        setupBackNavigation()
        setupSectionLinks()
        setupDarkMode(view)
        setupBiometrySection()
        showAppVersion()
        setupLogout()
        observeViewModels()
        ensureKeyExists()
    }

    /**
     * Maps error types to messages; a null or unlisted error falls to error_other. The snackbar
     * stays indefinitely only when the error equals a newly built NoInternetConnectionException;
     * otherwise it is long.
     */
    private fun showError(error: Throwable?) {
        showSnackbar(
            when (error) {
                is NoInternetConnectionException -> R.string.error_no_internet
                is GenericErrorResponse -> R.string.error_invalid_credentials
                is ServerErrorResponse -> R.string.error_too_many_attempts
                is UnexpectedException -> R.string.error_not_administrator
                else -> R.string.error_other
            },
            R.color.alert,
            if (error == NoInternetConnectionException()) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG
        )
    }

    /**
     * Shows the prompt only while attached and biometry is available. Otherwise nothing is saved
     * and the switch keeps its checked state.
     */
    private fun clearBiometryIfAvailable() {
        context?.also {
            if (biometryUtil.isBiometryAvailable()) {
                eventLogger.logEvent("screen_biometry")
                biometryUtil.showPrompt()
            }
        }
    }

    /**
     * Runs initSecret only when the shared key is empty; both outcomes are ignored.
     */
    private fun ensureKeyExists() {
        if (ApiKeyManager.apiKey.isEmpty()) {
            keyManager.initSecret(
                onSuccess = {
                    /* Do nothing */
                },
                onError = {
                    /* Do nothing */
                }
            )
        }
    }

    private fun setupSectionLinks() {
        val section = requireView().findViewById<SectionView>(ViewIds.aboutSection)
        val context = section.context

        // Add the contact section
        section.addInfoRow(
            SettingsSectionView(context).bindClickListener(SettingsSectionView.SettingsItem.CONTACT_ABAX) {
                // For example, "SE" selects the SE entry, while "US" has no entry and gets the
                // fallback page.
                val countryCode = Locale.getDefault().country
                val urlForCountry = CustomerServiceUrl.getUrlForCountry(countryCode)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlForCountry))
                startActivity(intent)
            }
        )

        // Add "Open-source libraries" section
        section.addInfoRow(
            SettingsSectionView(context).bindClickListener(SettingsSectionView.SettingsItem.LIBRARIES) {
                val intent = Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://www.company.example/uk/libs/android")
                )
                startActivity(intent)
            }
        )
    }


    /**
     * The label is the localized prefix, a space and a fixed version string. The logo is tinted
     * black.
     */
    private fun showAppVersion() {
        requireView().findViewById<TextView>(ViewIds.versionCodeLabel).text =
            "${resources.getString(R.string.settings_application_version_label)} 1.13.0.4009"
        requireView().findViewById<ImageView>(ViewIds.logoImageView)
            .setDrawableColor(R.color.black)
    }

    private fun setupBackNavigation() {
        requireView()
            .findViewById<ConstraintLayout>(ViewIds.backButton)
            .setOnClickListener {
                findNavController().navigateUp()
            }
    }

    /**
     * The switch row exists only when biometry is available, and it starts checked when
     * hasSavedPassword is true. On each toggle: switching on with no saved flag and an empty
     * stored password opens the dialog. Switching on with a non-empty stored password logs in
     * directly. Every other case, including switching off, clears the saved flag but leaves the
     * encrypted password in the keystore.
     */
    private fun setupBiometrySection() {
        val section = requireView().findViewById<SectionView>(ViewIds.biometrySection)

        if (biometryUtil.isBiometryAvailable()) {
            section.addSwitchRow(
                ToggleSectionView(section.context).bindSwitch(
                    ToggleItem.BIOMETRY,
                    hasSavedPassword
                ) { isBiometrySelected ->
                    passwordInput = keyManager.readApiKeyFromKeystore(
                        "cipher_password", "encrypted_password"
                    )

                    if (isBiometrySelected && !hasSavedPassword && requirePasswordInput.isEmpty()) {
                        BiometryPasswordDialog(section.context, passwordListener).show()
                    } else if (isBiometrySelected && requirePasswordInput.isNotEmpty()) {
                        username?.also {
                            loginViewModel?.login(it, requirePasswordInput)
                        }
                    } else {
                        preferencesUtil.putBoolean(
                            "password_saved", false, StorageType.KEYSTORE
                        )
                    }
                }
            )
        }
    }


    private fun setupDarkMode(view: View) {
        requireView().findViewById<DarkModeRowView>(ViewIds.darkModeRow).apply {
            // The callback is attached before the initial check state is set from the view's
            // current mode.
            setCallback(darkModeListener)
            setCheckState(view.isDarkModeEnabled())
        }
    }


    /**
     * The original bottom margin is captured once. Every insets pass then starts from that same
     * base plus the current bottom inset, rather than from a margin already enlarged. The insets
     * are consumed, so child views do not receive them.
     */
    private fun setupWindowInsets(view: View) {
        val initialPadding =
            (requireView().findViewById<TextView>(ViewIds.versionCodeLabel).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

        // Prevent navigation bar overlap by adding additional bottom margin
        view.setOnApplyWindowInsetsListener { _, insets ->
            requireView().findViewById<TextView>(ViewIds.versionCodeLabel).applyBottomInsetsToMargin(
                initialPadding, insets.systemWindowInsetBottom
            )
            return@setOnApplyWindowInsetsListener insets.consumeSystemWindowInsets()
        }
    }

    private fun setupLogout() {
        // Only logs the click and requests the reset; leaving the screen happens in logoutObserver
        // once the result state reports success.
        requireView().findViewById<TextView>(ViewIds.logoutButton).setOnClickListener {
            eventLogger.logEvent("clicked_logout", eventLogger.settingsScreen)
            settingsViewModel?.resetData()
        }
    }

    private fun setupTransitions(view: View) {
        exitTransition = TransitionInflater.from(view.context)
            .inflateTransition(android.R.transition.move)
        enterTransition = TransitionInflater.from(view.context)
            .inflateTransition(android.R.transition.move)
        // Created here because the prompter needs the fragment and biometryListener, and later
        // setup steps use it.
        biometryUtil = BiometryPrompter(view.context, this, biometryListener)
    }

    private fun observeViewModels() {
        settingsViewModel?.apply {
            // Observing with viewLifecycleOwner ties each subscription to this view, so they end
            // when the view is destroyed.
            getResultState().observe(viewLifecycleOwner, logoutObserver)
            getUserInfoState().observe(viewLifecycleOwner, profileObserver)
        }
        loginViewModel?.getLoginLiveData()?.observe(
            viewLifecycleOwner, loginStateObserver
        )
        settingsViewModel?.let { viewModel ->
            if (viewModel.getUserInfoState().value == null) {
                viewModel.fetchUserInfo()
            }
        }
    }

    private enum class CustomerServiceUrl(val url: String) {
        NO("https://www.company.example/no/kundeservice"),
        PL("https://www.company.example/pl/serwis-klienta"),
        DK("https://www.company.example/dk/kundeservice"),
        NL("https://www.company.example/nl/klantenservice"),
        SE("https://www.company.example/se/kundservice"),
        FI("https://www.company.example/fi/asiakaspalvelu");

        companion object {
            fun getUrlForCountry(country: String): String {
                // Matches the enum name against the country code exactly and case-sensitively; any
                // code without an entry gets the fallback address.
                return CustomerServiceUrl.values().find { it.name == country }?.url
                    ?: "https://www.company.example/uk/customer-service"
            }
        }
    }

    /**
     * Receives events from the password entry dialog prompt.
     */
    inner class PasswordCallback : BiometryPasswordDialog.BiometryPasswordCallback {
        override fun onPasswordEntered(password: String) {
            // The dialog's password replaces any value read from the keystore. A later login
            // success shows the biometric prompt through loginStateObserver. If username is still
            // null, no login runs and the switch stays checked.
            passwordInput = password
            username?.also {
                loginViewModel?.login(it, requirePasswordInput)
            }
        }

        /**
         * Cancelling the dialog unchecks the switch and leaves the saved flag untouched.
         */
        override fun onCancelled() {
            (requireView().findViewById<SectionView>(
                ViewIds.biometrySection
            ).getChildAt(1) as? ToggleSectionView)?.uncheckSwitch()
        }
    }
}
