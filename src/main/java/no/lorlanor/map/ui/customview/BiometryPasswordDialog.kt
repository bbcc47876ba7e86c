/*
 * Shows a password prompt for a biometry flow on a transparent window and reports the result
 * through BiometryPasswordCallback. Tapping the done label reads the field, calls
 * onPasswordEntered and dismisses. Cancelling the dialog, for example with the back key, calls
 * onCancelled after the base cancel.
 */
package no.lorlanor.map.ui.customview

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import no.lorlanor.admin.R
import app.ui.ext.getDrawable
import app.style.ThemeResources as ColorSchemeProvider
import app.style.ThemeResources.DrawableType
import com.google.android.material.textfield.TextInputEditText

class BiometryPasswordDialog(
    context: Context,
    private val biometryPasswordCallback: BiometryPasswordCallback
) : Dialog(context) {

    init {
        // Clears the window background so that only the layout's own drawing shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    override fun cancel() {
        super.cancel()
        biometryPasswordCallback.onCancelled()
    }

    interface BiometryPasswordCallback {
        fun onPasswordEntered(password: String)
        fun onCancelled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_biometry_password_dialog)
        context.getSystemService(Context.INPUT_METHOD_SERVICE)
        findViewById<TextInputEditText>(R.id.passwordInput).setOnEditorActionListener { _, _, _ ->
            // Leave the editor action to the default handling
            false
        }
        findViewById<TextView>(R.id.txt_done_biometry_password_dialog).apply {
            background = getDrawable(
                ColorSchemeProvider.access.getThemeResources().getDrawableResource(DrawableType.BUTTON_BACKGROUND)
            )
            setOnClickListener {
                // The text is read at tap time, so an empty field is passed on as an empty string.
                val password = this@BiometryPasswordDialog.findViewById<TextInputEditText>(R.id.passwordInput)
                    .text.toString()
                biometryPasswordCallback.onPasswordEntered(password)
                // dismiss does not go through cancel, so a submitted password never also triggers
                // onCancelled.
                dismiss()
            }
        }
    }
}
