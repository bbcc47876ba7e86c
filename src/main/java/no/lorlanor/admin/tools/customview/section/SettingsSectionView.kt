package no.lorlanor.admin.tools.customview.section

import android.content.Context
import android.util.AttributeSet
import android.view.View
import no.lorlanor.admin.R
import no.lorlanor.map.ui.customview.InfoRowView

/**
 * Settings rows built by the base class from createItemFor.
 */
class SettingsSectionView(
    context: Context,
    attrs: AttributeSet? = null
): InfoRowView<SettingsSectionView.SettingsItem>(context, attrs) {

    enum class SettingsItem {
        CONTACT_ABAX,
        LIBRARIES,
        DEVELOPMENT_FEATURE
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The when has no else branch, so each new SettingsItem needs its own row here.
     */
    override fun createItemFor(type: SettingsItem): InfoRowProperties {
        return with(type) {
            when (this) {
                SettingsItem.CONTACT_ABAX -> InfoRowProperties(stringResId = R.string.settings_contact_abax, iconResId = R.drawable.ic_headphones)
                SettingsItem.LIBRARIES -> InfoRowProperties(stringResId = R.string.settings_libraries_we_use, iconResId = R.drawable.ic_libraries)
                SettingsItem.DEVELOPMENT_FEATURE -> InfoRowProperties(stringResId = R.string.dev_functionality, iconResId = R.drawable.ic_equipment_list)
            }
        }
    }

    /**
     * A null entry is treated as not cached, so ids missing from the layout are searched again
     * each time.
     */
    override fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return if (viewCache!![id] == null) {
            val view = findViewById<View>(id)
            viewCache!![id] = view
            view
        } else viewCache!![id]
    }
}
