/*
 * Drives the login screen: edits to the two credential fields build an observable state that
 * enables or disables the login button, the typed values go to an activity-scoped LoginViewModel,
 * and its Resource stream switches the screen between loading, error and success. On success the
 * button's finishing animation calls back into loginButtonListener, which sends the user to
 * biometry enrolment, an onboarding module or the dashboard. After a manual login it also saves
 * the password through ApiKeyManager and the username in preferences. biometryCallback later reads
 * those values back to log in again. Keyboard events hide or restore the header views, and logo
 * taps in a dev environment turn on developer options.
 */
package no.lorlanor.admin.ui.login.fragment

import android.animation.LayoutTransition
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.cluster.BiometryPrompter
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.play.core.splitinstall.SplitInstallManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.properties.Delegates
import no.lorlanor.admin.R
import no.lorlanor.admin.devoptions.DevOptionsDialog
import no.lorlanor.admin.extensions.getColor
import no.lorlanor.admin.extensions.goToModule
import no.lorlanor.admin.extensions.hideSoftInput
import no.lorlanor.admin.extensions.isDevEnv
import no.lorlanor.admin.extensions.isNetworkAvailable
import no.lorlanor.admin.extensions.isTablet
import no.lorlanor.minirelay.location.perform as performAction
import no.lorlanor.admin.extensions.setColorFilter as setColorFilterWithMode
import no.lorlanor.admin.extensions.setDrawableColor
import no.lorlanor.admin.extensions.applyLinkToFormattedText as setLinkedText
import no.lorlanor.admin.extensions.visibility as setVisibility
import no.lorlanor.admin.extensions.showSnackbar
import no.lorlanor.admin.listeners.TextWatcherAdapter
import no.lorlanor.admin.auth.token.AccessTokenInfo
import no.lorlanor.admin.resource.Resource
import no.lorlanor.admin.resource.Status
import no.lorlanor.admin.domain.models.view.UserCredentialsInputsState
import no.lorlanor.admin.tools.customview.LoginButton
import no.lorlanor.admin.tools.errors.GenericErrorResponse
import no.lorlanor.admin.tools.errors.NoInternetConnectionException
import no.lorlanor.admin.tools.errors.ServerErrorResponse
import no.lorlanor.admin.tools.errors.UnexpectedException
import no.lorlanor.admin.ui.base.BaseFragment
import no.lorlanor.admin.ui.dashboard.DashboardActivity
import no.lorlanor.admin.ui.login.LoginViewModel
import no.lorlanor.admin.utils.ApiKeyManager
import no.lorlanor.admin.utils.BlendMode
import no.lorlanor.admin.utils.KeyboardManager
import no.lorlanor.admin.utils.PreferencesStore
import no.lorlanor.map.ui.biometry.BiometryActivity

/**
 * Every view lookup uses view!!, so the helpers below must only run while the fragment's view
 * exists, from onViewCreated until the view is destroyed.
 */
class LoginFragment : BaseFragment() {

    @Inject
    lateinit var preferencesUtil: PreferencesStore
    @Inject
    lateinit var keyboardManager: KeyboardManager
    @Inject
    lateinit var splitInstallManager: SplitInstallManager
    @Inject
    lateinit var keyManager: ApiKeyManager

    /**
     * Assigned only in setupBiometry, and only when context is non-null. Reading it earlier, as
     * onComplete does, throws UninitializedPropertyAccessException.
     */
    private lateinit var biometryUtil: BiometryPrompter
    /**
     * performLogin sets this to false for a manual login, and biometryCallback.onSuccess sets it
     * to true. onComplete reads it to decide whether the typed credentials must be persisted.
     */
    private var loggingIn = false

    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance. If
     * the fragment is not attached on first read, lazy caches null and every later login call does
     * nothing.
     */
    private val loginViewModel: LoginViewModel? by lazy {
        this.activity?.let {
            ViewModelProvider(it, viewModelFactory).get(LoginViewModel::class.java)
        }
    }

    /**
     * The callback runs on each reassignment. The text watchers replace the whole object on every
     * keystroke, so the button follows isFilled. For example, a typed username with an empty
     * password calls disable() when isFilled reports false.
     */
    private var userCredentialInputsState: UserCredentialsInputsState by Delegates
        .observable(UserCredentialsInputsState()) { _, _, inputs ->
            val button = view?.findViewById<LoginButton>(R.id.loginButton)
            if (inputs.isFilled()) button?.enable() else button?.disable()
        }

    /**
     * Observing changes to state of user login.
     */
    private val loginStateObserver = Observer<Resource<AccessTokenInfo>> {
        // PROGRESS locks the inputs, SUCCESS plays the button's success animation, ERROR shows a
        // snackbar and tints the fields, and DEFAULT empties both fields.
        when (it.status) {
            Status.PROGRESS -> showLoadingState()
            Status.SUCCESS -> {
                // Resetting manual_logout lets setupBiometry offer the biometric prompt
                // automatically the next time this screen opens.
                preferencesUtil.putBoolean(
                    "manual_logout",
                    false,
                    PreferencesStore.StorageType.APP
                )
                // Navigation waits until the success animation finishes and calls onComplete on
                // loginButtonListener.
                view!!.findViewById<LoginButton>(R.id.loginButton).playSuccess(
                    loginButtonListener
                )
            }
            Status.ERROR -> showLoginError(it.error)
            Status.DEFAULT -> clearCredentials()
            else -> Unit
        }
    }

    private val loginButtonListener = object : LoginButton.LoginCompletionCallback {
        // The branches are checked in order: a one-time biometry enrolment offer comes first, then
        // onboarding if that split module is installed and unfinished, and otherwise the
        // dashboard.
        override fun onComplete() {
            if (biometryUtil.isBiometryAvailable()
                && !preferencesUtil.getBoolean(
                    "biometry_asked",
                    false,
                    PreferencesStore.StorageType.KEYSTORE
                )
            ) {
                // The flag is written before the activity starts, so enrolment is offered at most
                // once per keystore-backed preference store.
                preferencesUtil.putBoolean(
                    "biometry_asked",
                    true,
                    PreferencesStore.StorageType.KEYSTORE
                )
                activity?.apply {
                    startActivityForResult(
                        Intent(this, BiometryActivity::class.java),
                        100
                    )
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
            } else if (splitInstallManager.installedModules.contains("onboarding")
                && !preferencesUtil.getBoolean(
                    "ONBOARDING_PROCEEDED",
                    false,
                    PreferencesStore.StorageType.APP
                )
            ) {
                activity?.apply {
                    goToModule(true, "no.lorlanor.admin.ui.OnboardingActivity") {
                        putExtra("source_project", true)
                    }
                }
            } else {
                activity?.apply {
                    // Finishing the login activity before starting the dashboard keeps it out of
                    // the back stack, so Back from the dashboard does not return here.
                    finish()
                    startActivity(Intent(this, DashboardActivity::class.java).apply {
                        putExtra("ENTER_SOURCE", "SOURCE_LOGIN")
                    })
                }
            }

            // This runs after whichever navigation branch was taken. It is skipped for biometric
            // logins, so stored values are not overwritten by the empty typed state.
            if (!loggingIn) {
                // The alias names must match the ones readApiKeyFromKeystore uses in
                // biometryCallback.onSuccess, or the saved password cannot be read back.
                keyManager.saveApiKeyToKeystore(
                    userCredentialInputsState.password, "cipher_password", "encrypted_password"
                )
                preferencesUtil.putString(
                    "username",
                    userCredentialInputsState.username,
                    PreferencesStore.StorageType.APP
                )
                // clear() is called on the current object and no new state is assigned, so the
                // observable callback does not run here.
                userCredentialInputsState.clear()
            }
        }
    }

    /**
     * On phones, opening the keyboard hides the logo and the welcome label through
     * setVisibility(false). On tablets the list holds only the logo, and setVisibility(isTablet())
     * keeps it visible. DISAPPEARING transitions are turned on so the hiding animates.
     */
    private val keyboardListener = object : KeyboardManager.KeyboardStateListener {
        override fun onOpen() {
            mutableListOf<View>(view!!.findViewById<ImageView>(R.id.logoImageView)).apply {
                if (!isTablet()) add(view!!.findViewById<TextView>(R.id.welcomeLabel))
            }.performAction {
                setVisibility(isTablet())
            }
            listOf(view!!.findViewById<ConstraintLayout>(R.id.mainContainer),
                view!!.findViewById<ConstraintLayout>(R.id.loginContainer)).performAction {
                layoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING)
            }
        }

        // Restores both header views on any device and turns the DISAPPEARING transition off
        // again, matching the state set in onResume.
        override fun onClosed() {
            listOf<View>(view!!.findViewById<ImageView>(R.id.logoImageView),
                view!!.findViewById<TextView>(R.id.welcomeLabel)).performAction { setVisibility(true) }
            listOf(view!!.findViewById<ConstraintLayout>(R.id.mainContainer),
                view!!.findViewById<ConstraintLayout>(R.id.loginContainer)).performAction {
                layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING)
            }
        }
    }

    private val usernameWatcher = object : TextWatcherAdapter() {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            // A new object is assigned rather than the field being mutated, because only
            // assignment triggers the observable that updates the button.
            userCredentialInputsState =
                UserCredentialsInputsState(text.toString(), userCredentialInputsState.password)
        }
    }

    private val passwordWatcher = object : TextWatcherAdapter() {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            userCredentialInputsState =
                UserCredentialsInputsState(userCredentialInputsState.username, text.toString())
        }
    }

    /**
     * Each dev-option tap emits here. The debounce in init resets devTapCount once taps pause.
     */
    private val debouncePublisher = PublishSubject.create<Unit>()
    private var devTapCount = 0

    /**
     * After 1000 ms with no emission, devTapCount is reset to 0 on the main thread, so taps only
     * count while they arrive within a second of each other.
     */
    init {
        // Resets the tap counter once the taps stop for a second
        debouncePublisher.debounce(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                devTapCount = 0
            }
    }

    private val devOptionsClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            // Outside a dev environment the logo click does nothing. Once dev_options_enabled is
            // stored, a tap opens DevOptionsDialog instead of being counted.
            if (isDevEnv()) {
                if (preferencesUtil.getBoolean("dev_options_enabled", false)) {
                    DevOptionsDialog(view.context, preferencesUtil).show()
                } else {
                    // The emission comes before the increment, so each tap restarts the one-second
                    // reset window.
                    debouncePublisher.onNext(Unit)
                    devTapCount++
                    if (devTapCount >= 1) {
                        preferencesUtil.putBoolean("dev_options_enabled", true)
                        Toast.makeText(context, "make me PROD", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private val biometryCallback = object : BiometryPrompter.BiometryCallback {

        // Logs the event, then reads the username from APP preferences and the password from the
        // keystore under the aliases onComplete wrote. loggingIn is set before login, so the
        // resulting success does not persist credentials again. A null username skips the login.
        override fun onSuccess() {
            eventLogger.logEvent("enabled_biometry", eventLogger.loginScreen)
            val username =
                preferencesUtil.getString("username", "", PreferencesStore.StorageType.APP)
            val password = keyManager.readApiKeyFromKeystore("cipher_password", "encrypted_password")
            loggingIn = true
            username?.let { loginViewModel?.login(it, password) }
        }

        override fun onFailure() = Unit
    }

    /**
     * Runs on every resume: it puts the container transitions back to their keyboard-closed state
     * and registers keyboardListener with the activity again.
     */
    override fun onResume() {
        super.onResume()
        listOf(view!!.findViewById<ConstraintLayout>(R.id.mainContainer),
            view!!.findViewById<ConstraintLayout>(R.id.loginContainer)).performAction {
            layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING)
        }
        keyboardManager.observeKeyboard(activity, keyboardListener)
    }

    /**
     * setupLoginView disables the button before the watchers are attached. setupBiometry must run
     * before any SUCCESS reaches onComplete, because it assigns biometryUtil.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        eventLogger.logEvent("screen_login")
        setupLoginView()
        setupListeners()
        observeLoginState()
        setupBiometry()
        ensureKeyPair()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    /**
     * The prompt appears only when both KEYSTORE flags, password_saved and biometry_asked, are
     * true and the fragment has a context.
     */
    private fun startBiometryLogin() {
        if (context != null && preferencesUtil.getBoolean(
                "password_saved",
                false,
                PreferencesStore.StorageType.KEYSTORE
            )
            && preferencesUtil.getBoolean(
                "biometry_asked",
                false,
                PreferencesStore.StorageType.KEYSTORE
            )
        ) {
            eventLogger.logEvent("screen_biometry")
            biometryUtil.showPrompt()
        }
    }

    private fun ensureKeyPair() {
        // Initialisation is attempted only while ApiKeyManager's shared apiKey is empty, so later
        // view creations skip it once a key exists.
        if (ApiKeyManager.apiKey.isEmpty()) {
            keyManager.initSecret({

            }, {

            })
        }
    }

    /**
     * Removes the alert tint that showLoginError puts on the field backgrounds before a new
     * attempt starts.
     */
    private fun resetFieldStyles() {
        listOf<TextInputEditText>(
            view!!.findViewById(R.id.usernameInput),
            view!!.findViewById(R.id.passwordInput)
        ).performAction {
            background.clearColorFilter()
        }
    }

    /**
     * Clearing the Editable text fires the watchers, so the credential state and the button's
     * enabled state follow the now-empty fields.
     */
    private fun clearCredentials() {
        listOf<TextInputEditText>(
            view!!.findViewById(R.id.usernameInput),
            view!!.findViewById(R.id.passwordInput)
        ).performAction {
            text?.clear()
        }
    }

    /**
     * The button starts disabled until the credential observable enables it. The password
     * keyboard's Done key is labelled with the log-in string.
     */
    private fun setupLoginView() {
        view!!.findViewById<ImageView>(R.id.logoImageView).setDrawableColor(R.color.black)
        view!!.findViewById<LoginButton>(R.id.loginButton).disable()
        view!!.findViewById<TextInputEditText>(R.id.passwordInput).setImeActionLabel(
            getString(R.string.login_log_in), EditorInfo.IME_ACTION_DONE
        )
    }

    private fun setupListeners() {
        view!!.findViewById<TextInputEditText>(R.id.usernameInput).addTextChangedListener(
            usernameWatcher
        )

        view!!.findViewById<TextInputEditText>(R.id.passwordInput).addTextChangedListener(
            passwordWatcher
        )

        // The click hides the keyboard and clears old error tints. It then either logs in or shows
        // the no-internet error, and does nothing if the fragment has no context.
        view!!.findViewById<LoginButton>(R.id.loginButton).setOnClickListener {
            eventLogger.logEvent("clicked_login_button", eventLogger.loginScreen)
            hideSoftInput(activity)
            resetFieldStyles()
            context?.let {
                if (it.isNetworkAvailable()) {
                    performLogin()
                } else {
                    showLoginError(NoInternetConnectionException())
                }
            }
        }

        view!!.findViewById<ImageView>(R.id.logoImageView).setOnClickListener(devOptionsClickListener)

        view!!.findViewById<TextView>(R.id.privacyPolicyLabel).setLinkedText {
            eventLogger.logEvent("clicked_privacy_policy_link", eventLogger.loginScreen)
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.company.example/Sider/Norway/Terms-and-conditions")
                )
            )
        }

        view!!.findViewById<TextView>(R.id.forgotPasswordLabel).setOnClickListener {
            eventLogger.logEvent("clicked_forgot_password_link", eventLogger.loginScreen)
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://management.portal.example/ForgotPassword.aspx")
                )
            )
        }

        // Done submits only when the credentials are filled. Returning false leaves the action
        // unconsumed, so the default editor handling still runs.
        view!!.findViewById<TextInputEditText>(R.id.passwordInput).setOnEditorActionListener(
            object : TextView.OnEditorActionListener {
                override fun onEditorAction(item: TextView?, action: Int, event: KeyEvent?): Boolean {
                    if (action == EditorInfo.IME_ACTION_DONE && userCredentialInputsState.isFilled()) {
                        submitLogin()
                    }

                    return false
                }
            })

        listOf<TextInputEditText>(
            view!!.findViewById(R.id.usernameInput),
            view!!.findViewById(R.id.passwordInput)
        ).performAction {
            // Focus moving into or out of either field clears the red error tint.
            setOnFocusChangeListener { _, _ ->
                clearFieldHighlight()
            }
        }
    }

    private fun observeLoginState() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, which
        // keeps the view!! calls in loginStateObserver from running without a view. A null
        // ViewModel means no observation.
        loginViewModel?.getLoginLiveData()?.observe(
            viewLifecycleOwner, loginStateObserver
        )
    }

    private fun performLogin() {
        // Marks this as a manual login so onComplete saves the typed credentials after success.
        loggingIn = false
        loginViewModel?.login(
            userCredentialInputsState.username, userCredentialInputsState.password
        )
    }

    /**
     * If the user did not log out manually, the biometric prompt starts straight away, subject to
     * startBiometryLogin's flags. After a manual logout, a tappable label is shown instead, and
     * only when a password was saved.
     */
    private fun setupBiometry() {
        context?.apply {
            biometryUtil = BiometryPrompter(this, this@LoginFragment, biometryCallback)
        }

        if (biometryUtil.isBiometryAvailable()) {
            if (!preferencesUtil.getBoolean(
                    "manual_logout",
                    false,
                    PreferencesStore.StorageType.APP
                )
            ) {
                startBiometryLogin()
            } else {
                if (preferencesUtil.getBoolean(
                        "password_saved",
                        false,
                        PreferencesStore.StorageType.KEYSTORE
                    )
                ) {
                    view!!.findViewById<TextView>(R.id.useBiometryLabel).apply {
                        setVisibility(true)
                        setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                startBiometryLogin()
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Repeats the button click's keyboard and style steps, then calls performLogin directly.
     */
    private fun submitLogin() {
        hideSoftInput(activity)
        resetFieldStyles()
        performLogin()
    }

    /**
     * Clears the same background filters as resetFieldStyles. It is triggered by focus changes
     * rather than by a login attempt.
     */
    private fun clearFieldHighlight() {
        listOf<TextInputEditText>(
            view!!.findViewById(R.id.usernameInput),
            view!!.findViewById(R.id.passwordInput)
        ).performAction {
            background.clearColorFilter()
        }
    }

    /**
     * The snackbar message is chosen by exception type, with any other type or null falling back
     * to error_other. The method then stops the button animation, shows the privacy label, and
     * re-enables both fields with the alert colour on their backgrounds and text.
     */
    private fun showLoginError(throwable: Throwable?) {
        showSnackbar(
            message = when (throwable) {
                is NoInternetConnectionException -> R.string.error_no_internet
                is GenericErrorResponse -> R.string.error_invalid_credentials
                is ServerErrorResponse -> R.string.error_too_many_attempts
                is UnexpectedException -> R.string.error_not_administrator
                else -> R.string.error_other
            }, colorRes = R.color.alert,
            length = if (throwable
                == NoInternetConnectionException()
            ) {
                Snackbar.LENGTH_INDEFINITE
            } else {
                Snackbar.LENGTH_LONG
            }
        )

        view!!.findViewById<LoginButton>(R.id.loginButton).hideLoadingAnimation()
        view!!.findViewById<TextView>(R.id.privacyPolicyLabel).setVisibility(true)

        listOf<TextInputEditText>(
            view!!.findViewById(R.id.usernameInput),
            view!!.findViewById(R.id.passwordInput)
        ).performAction {
            isEnabled = true
            background.setColorFilterWithMode(getColor(R.color.alert), BlendMode.SRC_IN)
            setTextColor(getColor(R.color.alert))
        }
    }

    /**
     * Starts the button's loading animation and disables both fields in dark grey. It passes null
     * to the visibility extension for the privacy label, which showLoginError later sets back to
     * true.
     */
    private fun showLoadingState() {
        view!!.findViewById<LoginButton>(R.id.loginButton).startLoading()

        listOf<TextInputEditText>(
            view!!.findViewById(R.id.usernameInput),
            view!!.findViewById(R.id.passwordInput)
        ).performAction {
            isEnabled = false
            setTextColor(getColor(R.color.dark_grey))
        }

        view!!.findViewById<TextView>(R.id.privacyPolicyLabel).setVisibility(null)
    }
}
