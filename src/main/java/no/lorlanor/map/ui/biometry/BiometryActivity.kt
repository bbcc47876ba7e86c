/*
 * Sets the activity_biometry layout as its whole content and adds no logic of its own beyond the
 * standard creation step.
 */
package no.lorlanor.map.ui.biometry

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import no.lorlanor.admin.R.layout as LayoutRes

/**
 * Activity showing the biometry permission request
 */
class BiometryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_biometry)
    }
}
