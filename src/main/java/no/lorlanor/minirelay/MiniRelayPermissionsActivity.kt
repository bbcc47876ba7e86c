/*
 * Shows the permissions screen by setting its layout as the content view on creation, with no
 * other logic.
 */
package no.lorlanor.minirelay

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import no.lorlanor.admin.R.layout as LayoutIds

class MiniRelayPermissionsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.permissionsActivity)
    }
}
