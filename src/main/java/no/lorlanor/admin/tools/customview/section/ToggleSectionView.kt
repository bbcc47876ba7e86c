package no.lorlanor.admin.tools.customview.section

import android.content.Context
import android.util.AttributeSet
import android.view.View
import no.lorlanor.admin.R
import no.lorlanor.map.ui.customview.SwitchRowView

/**
 * Switch rows built by the base class from createRowProperties.
 */
class ToggleSectionView(
    context: Context,
    attrs: AttributeSet? = null
): SwitchRowView<ToggleSectionView.ToggleItem>(context, attrs) {

    enum class ToggleItem {
        MAP_LABELS,
        DEACTIVATED_STATUS,
        BIOMETRY
    }

    override fun createRowProperties(type: ToggleItem): SwitchRowProperties {
        return with(type) {
            when (this) {
                ToggleItem.MAP_LABELS -> SwitchRowProperties(iconRes = R.drawable.ic_label, titleRes = R.string.dashboard_bottom_sheet_map_types_labels_setting_title, descriptionRes = R.string.dashboard_bottom_sheet_map_types_labels_setting_description)
                // This row has no icon and sets isPaddedDescription to false; the other rows keep the
                // defaults of SwitchRowProperties.
                ToggleItem.DEACTIVATED_STATUS -> SwitchRowProperties(titleRes = R.string.filter_type_assets_hide_deactivated, descriptionRes = R.string.filter_type_assets_hide_deactivated_description,  isPaddedDescription = false)
                ToggleItem.BIOMETRY -> SwitchRowProperties(iconRes = R.drawable.ic_biometry, titleRes = R.string.settings_biometry_login)
            }
        }
    }
}
