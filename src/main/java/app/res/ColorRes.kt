/*
 * Re-exports the sheet background color resource id as a compile-time constant.
 */
package app.res

import no.lorlanor.admin.R

object ColorRes {
    const val sheetBackground = R.color.sheet_background
}
