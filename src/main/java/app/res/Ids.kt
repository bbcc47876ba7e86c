package app.res

import no.lorlanor.admin.R

/**
 * View ids of the sheets and cluster icons, held in the app's one R.
 */
object Ids {
    /** The cluster icon's text: maps-utils' IconGenerator writes the count into the view with this id. */
    const val cluster_text = R.id.amu_text
    const val addressSection = R.id.addressSection
    const val bottomSheetHistoryTypeRoot = R.id.bottomSheetHistoryTypeRoot
    const val descriptionLabel = R.id.descriptionLabel
    const val detailsSectionStub = R.id.detailsSectionStub
    const val equipmentDetailsBottomSheetRoot = R.id.equipmentDetailsBottomSheetRoot
    const val equipmentIllustration = R.id.equipmentIllustration
    const val equipmentLiveStateStub = R.id.equipmentLiveStateStub
    const val equipmentSensorDataStub = R.id.equipmentSensorDataStub
    const val historyHeadersContainer = R.id.historyHeadersContainer
    const val historySectionStub = R.id.historySectionStub
    const val nameLabel = R.id.nameLabel
    const val noMatchesContainer = R.id.noMatchesContainer
    const val recyclerHistoryPositionList = R.id.recyclerHistoryPositionList
    const val showMoreSection = R.id.showMoreSection
    const val showMoreSectionImage = R.id.showMoreSectionImage
    const val showMoreSectionLabel = R.id.showMoreSectionLabel
}
