package app.res

import no.lorlanor.admin.R

/**
 * Layouts of the sheets and cluster icons, held in the app's one R.
 */
object LayoutRes {
    const val cluster_icon_small = R.layout.cluster_icon_small
    const val cluster_icon_medium = R.layout.cluster_icon_medium
    const val cluster_icon_large = R.layout.cluster_icon_large
    const val equipmentDetailsBottomSheet = R.layout.sheet_equipment_details
    const val historySheet = R.layout.sheet_history
}
