/*
 * Wraps the AndroidX biometric prompt so a fragment can ask the user to authenticate and learn the
 * outcome through a two-method callback. Each showPrompt call builds a new BiometricPrompt whose
 * listener runs on the main executor. That listener reports errors and rejected attempts through
 * onFailure and success through onSuccess. isBiometryAvailable lets callers check the device state
 * before prompting.
 */
package app.cluster

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.res.StringRes

class BiometryPrompter(
    private val context: Context,
    private val fragment: Fragment,
    private val callback: BiometryCallback
) {
    interface BiometryCallback {
        fun onSuccess()

        fun onFailure()
    }

    private fun createPrompt(): BiometricPrompt {
        val executor = ContextCompat.getMainExecutor(context)
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                this@BiometryPrompter.callback.onFailure()
            }

            // This fires for each rejected attempt while the prompt stays open, so onFailure can
            // be reported several times for one prompt, and again if an error later ends it.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                this@BiometryPrompter.callback.onFailure()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                this@BiometryPrompter.callback.onSuccess()
            }
        }

        return BiometricPrompt(fragment, executor, callback)
    }

    fun isBiometryAvailable(): Boolean {
        // Only BIOMETRIC_SUCCESS counts, so any other status, such as no enrolled biometrics or no
        // hardware, gives false.
        return BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    }

    fun showPrompt() {
        val biometricPrompt = createPrompt()
        // Allowing device credentials lets the screen lock stand in for biometrics, which is why
        // no negative button text is set.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.resources.getString(StringRes.biometry_prompt_primary_text))
            .setSubtitle(context.resources.getString(StringRes.biometry_prompt_secondary_text))
            .setDeviceCredentialAllowed(true)
            .build()

        biometricPrompt.authenticate(promptInfo)
    }
}
