/*
 * Re-exports the chevron drawable resource id as a compile-time constant.
 */
package app.res

import no.lorlanor.admin.R

object BackgroundRes {
    const val chevron = R.drawable.ic_chevron
}
