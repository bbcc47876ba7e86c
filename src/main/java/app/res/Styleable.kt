package app.res

import no.lorlanor.admin.R

/**
 * Styleables of the sheets, held in the app's one R. The attribute indexes are those of the sheet
 * that reads them: BottomSheet for the equipment details sheet, HistoryBottomSheet for the history one.
 */
object Styleable {
    @JvmField val BottomSheet: IntArray = R.styleable.BottomSheet
    const val backgroundColor = R.styleable.BottomSheet_backgroundColor
    const val cornerRadius = R.styleable.BottomSheet_cornerRadius
    const val nameStyle = R.styleable.BottomSheet_nameStyle
    const val descriptionStyle = R.styleable.BottomSheet_descriptionStyle
    const val showMoreStyle = R.styleable.BottomSheet_showMoreStyle
    const val iconStyle = R.styleable.BottomSheet_iconStyle
    const val equipmentIllustration = R.styleable.BottomSheet_equipmentIllustration

    @JvmField val HistoryBottomSheet: IntArray = R.styleable.HistoryBottomSheet
    const val headersHeight = R.styleable.HistoryBottomSheet_headersHeight
}
