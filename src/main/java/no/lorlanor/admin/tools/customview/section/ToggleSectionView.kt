package no.lorlanor.admin.tools.customview.section

import android.content.Context
import android.util.AttributeSet
import android.view.View
import no.lorlanor.admin.R
import no.lorlanor.map.ui.customview.SwitchRowView

/**
 * Switch rows built by the base class from createItemFor.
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

    private var viewCache: HashMap<Int, View?>? = null

    override fun createItemFor(type: ToggleItem): SwitchRowProperties {
        return with(type) {
            when (this) {
                ToggleItem.MAP_LABELS -> SwitchRowProperties(iconResId = R.drawable.ic_label, titleTextResId = R.string.dashboard_bottom_sheet_map_types_labels_setting_title, descriptionTextResId = R.string.dashboard_bottom_sheet_map_types_labels_setting_description)
                // This row has no icon and sets initialState to false; the other rows keep the
                // defaults of SwitchRowProperties.
                ToggleItem.DEACTIVATED_STATUS -> SwitchRowProperties(titleTextResId = R.string.filter_type_assets_hide_deactivated, descriptionTextResId = R.string.filter_type_assets_hide_deactivated_description,  initialState = false)
                ToggleItem.BIOMETRY -> SwitchRowProperties(iconResId = R.drawable.ic_biometry, titleTextResId = R.string.settings_biometry_login)
            }
        }
    }

    /**
     * Same lookup rule as the other sections: found views stay cached, and ids that are not found
     * are searched again.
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
