/*
 * Re-exports the history header height and sheet corner radius dimension ids.
 */
package app.res

import no.lorlanor.admin.R

object Dimens {
    const val historyHeadersHeight = R.dimen.history_headers_height
    const val sheetCornerRadius = R.dimen.sheet_corner_radius
}
