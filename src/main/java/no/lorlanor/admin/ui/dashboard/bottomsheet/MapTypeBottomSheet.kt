/*
 * Map layer sheet that adds a map-labels switch to the settings section and keeps a lazy
 * id-to-view cache.
 */
package no.lorlanor.admin.ui.dashboard.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.map.layers.MapLayerSheet
import no.lorlanor.admin.tools.customview.section.ToggleSectionView
import no.lorlanor.map.ui.customview.section.SectionView

internal class MapTypeBottomSheet(context: Context, attrs: AttributeSet?) : MapLayerSheet(context, attrs) {

    private var viewCache: HashMap<Int, View?>? = null

    override fun bindSettingsSection(mapSettingsSectionView: SectionView) {
        // The switch starts from labelsVisibilityState and forwards each toggle to callback; when
        // callback is null, toggles are dropped.
        mapSettingsSectionView.addSwitchRow(
            ToggleSectionView(mapSettingsSectionView.context).bindSwitch(
                ToggleSectionView.ToggleItem.MAP_LABELS,
                labelsVisibilityState
            ) { active ->
                callback?.onLabelsVisibilityChanged(active)
            }
        )
    }

    // Looks views up by id once and keeps them for later calls.
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null lookup is not kept, because getOrPut treats null as missing.
        return viewCache!!.getOrPut(resId) {
            findViewById(resId)
        }
    }
}
