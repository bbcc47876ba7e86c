/*
 * Builds a developer dialog with two controls: a switch that mirrors FlagStore.trackingEnabled,
 * and three buttons that choose a backend Environment. The choice is stored in the APP storage of
 * PreferencesStore, as the CUSTOM_ENVIRONMENT flag plus the CUSTOM_ENVIRONMENT_TYPE name. Each
 * button writes those values first and then calls applyEnvironment. applyEnvironment reads the
 * choice back through resolveEnvironment and redraws the URL field, the buttons and
 * ApiKeyManager.apiKey, so the screen always follows the stored value rather than the click
 * itself. Only the FEATURE environment makes the URL field editable and saves what is typed.
 */
package no.lorlanor.admin.devoptions

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.text.method.ScrollingMovementMethod
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import no.lorlanor.admin.R
import no.lorlanor.admin.ViewIds.DEV_SWITCH
import no.lorlanor.admin.ViewIds.ENV_INPUT
import no.lorlanor.admin.ViewIds.FEATURE_BUTTON
import no.lorlanor.admin.ViewIds.PROD_BUTTON
import no.lorlanor.admin.ViewIds.STAGING_BUTTON
import no.lorlanor.admin.common.environment.Environment
import no.lorlanor.admin.extensions.getColor
import no.lorlanor.admin.extensions.getDrawable
import no.lorlanor.admin.extensions.perform as performAction
import no.lorlanor.admin.extensions.resolveEnvironment
import no.lorlanor.admin.extensions.setColorFilter as setColorFilterWithMode
import no.lorlanor.admin.listeners.TextWatcherAdapter
import no.lorlanor.admin.utils.ApiKeyManager
import no.lorlanor.admin.utils.BlendMode
import no.lorlanor.admin.utils.FlagStore
import no.lorlanor.admin.utils.PreferencesStore

class DevOptionsDialog(context: Context, private val preferences: PreferencesStore) : AlertDialog(context) {

    init {
        // create() runs here so that the window exists before the show call, which lets its flags
        // be changed now.
        create()
        // Clearing these two flags lets the EditText in the custom layout take focus and bring up
        // the soft keyboard.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // The keyboard stays hidden until the user taps the field.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_dev_options)

        // This must come after setContentView, because setupViews looks up views in that layout
        // and asserts them non-null.
        setupViews()
    }

    /**
     * This is a stateless singleton that writes every toggle straight into
     * FlagStore.trackingEnabled.
     */
    private object DevSwitchListener : CompoundButton.OnCheckedChangeListener  {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            FlagStore.trackingEnabled = isChecked
        }
    }

    private fun setupViews() {
        val devSwitch = findViewById<Switch>(DEV_SWITCH)!!
        // isChecked is set before the listener is attached, so syncing the initial state does not
        // trigger a write.
        devSwitch.isChecked = FlagStore.trackingEnabled
        devSwitch.setOnCheckedChangeListener(DevSwitchListener)

        val editText = findViewById<EditText>(ENV_INPUT)!!
        editText.movementMethod = ScrollingMovementMethod()
        editText.addTextChangedListener(object : TextWatcherAdapter() {
            // This also fires when the show* methods call setText. The FEATURE check keeps the
            // fixed prod and staging URLs from overwriting the saved custom URL. When FEATURE is
            // first chosen with no saved URL, the default text shown is saved here.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only the feature environment takes a custom URL
                if (resolveEnvironment(preferences) == Environment.FEATURE) {
                    preferences.putString("CUSTOM_ENVIRONMENT_URL", s.toString(), PreferencesStore.StorageType.APP)
                }
            }
        })

        // This draws the initial state from the stored preferences before any button is clicked.
        applyEnvironment()

        findViewById<TextView>(PROD_BUTTON)!!.setOnClickListener {
            preferences.putBoolean("CUSTOM_ENVIRONMENT", true, PreferencesStore.StorageType.APP)
            preferences.putString("CUSTOM_ENVIRONMENT_TYPE", Environment.PROD.name, PreferencesStore.StorageType.APP)
            applyEnvironment()
        }
        findViewById<TextView>(STAGING_BUTTON)!!.setOnClickListener {
            preferences.putBoolean("CUSTOM_ENVIRONMENT", true, PreferencesStore.StorageType.APP)
            preferences.putString("CUSTOM_ENVIRONMENT_TYPE", Environment.STAGING.name, PreferencesStore.StorageType.APP)
            applyEnvironment()
        }
        findViewById<TextView>(FEATURE_BUTTON)!!.setOnClickListener {
            preferences.putBoolean("CUSTOM_ENVIRONMENT", true, PreferencesStore.StorageType.APP)
            preferences.putString("CUSTOM_ENVIRONMENT_TYPE", Environment.FEATURE.name, PreferencesStore.StorageType.APP)
            applyEnvironment()
        }
    }

    /**
     * The when is exhaustive over Environment, so adding an enum value requires a new branch here.
     */
    private fun applyEnvironment() {
        when (resolveEnvironment(preferences)) {
            Environment.PROD -> showProdEnvironment()
            Environment.STAGING -> showStagingEnvironment()
            Environment.FEATURE -> showFeatureEnvironment()
        }
    }

    /**
     * This is applied to the buttons that are not chosen: it gives each an outlined background
     * with black text.
     */
    private fun highlightSelected(button: TextView) {
        button.background = button.getDrawable(R.drawable.background_black_stroke)
        button.setTextColor(button.getColor(R.color.force_black))
    }

    private fun markUnselected(button: TextView) {
        // This is applied to the chosen button: an SRC_IN filter tints its current background
        // shape black, and the text turns white.
        button.background.setColorFilterWithMode(button.getColor(R.color.force_black), BlendMode.SRC_IN)
        button.setTextColor(button.getColor(R.color.force_white))
    }

    private fun showFeatureEnvironment() {
        val editText = findViewById<EditText>(ENV_INPUT)!!
        // TYPE_CLASS_TEXT makes the field editable; the prod and staging views set TYPE_NULL so
        // the field cannot be typed into.
        editText.inputType = InputType.TYPE_CLASS_TEXT
        // The field shows the saved custom URL if there is one, otherwise the default.
        editText.setText(
            preferences.getString("CUSTOM_ENVIRONMENT_URL", null, PreferencesStore.StorageType.APP) ?: "https://api.company.example"
        )

        markUnselected(findViewById(FEATURE_BUTTON)!!)
        // listOfNotNull drops any button that is not found, and the other two buttons get the
        // outline style.
        listOfNotNull<TextView>(findViewById(PROD_BUTTON), findViewById(STAGING_BUTTON))
            .performAction {
                highlightSelected(it)
            }

        ApiKeyManager.apiKey = ""
    }

    private fun showProdEnvironment() {
        val editText = findViewById<EditText>(ENV_INPUT)!!
        editText.inputType = InputType.TYPE_NULL
        editText.setText("https://api.company.example")

        markUnselected(findViewById(PROD_BUTTON)!!)
        listOfNotNull<TextView>(findViewById(STAGING_BUTTON), findViewById(FEATURE_BUTTON))
            .performAction {
                highlightSelected(it)
            }

        ApiKeyManager.apiKey = if ("".isEmpty()) "prod_app_secret" else ""
    }

    private fun showStagingEnvironment() {
        val editText = findViewById<EditText>(ENV_INPUT)!!
        editText.inputType = InputType.TYPE_NULL
        editText.setText("https://openapi.staging.company.example")

        markUnselected(findViewById(STAGING_BUTTON)!!)
        listOfNotNull<TextView>(findViewById(PROD_BUTTON), findViewById(FEATURE_BUTTON))
            .performAction {
                highlightSelected(it)
            }

        ApiKeyManager.apiKey = ""
    }
}
