/*
 * Maps each settings entry to the title and icon of its row, and the InfoRowView base class builds
 * the rows from these properties.
 */
package no.lorlanor.admin.tools.customview.section

import android.content.Context
import android.util.AttributeSet
import android.view.View
import no.lorlanor.admin.R
import no.lorlanor.map.ui.customview.InfoRowView

/**
 * Settings rows built by the base class from createRowProperties.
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

    /**
     * The when is exhaustive, so every new SettingsItem needs a branch here or the file will not
     * compile. Each branch sets only a title and an icon.
     */
    override fun createRowProperties(type: SettingsItem): InfoRowProperties {
        return with(type) {
            when (this) {
                SettingsItem.CONTACT_ABAX -> InfoRowProperties(titleRes = R.string.settings_contact_abax, iconRes = R.drawable.ic_headphones)
                SettingsItem.LIBRARIES -> InfoRowProperties(titleRes = R.string.settings_libraries_we_use, iconRes = R.drawable.ic_libraries)
                SettingsItem.DEVELOPMENT_FEATURE -> InfoRowProperties(titleRes = R.string.dev_functionality, iconRes = R.drawable.ic_equipment_list)
            }
        }
    }
}
