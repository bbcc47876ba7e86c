/*
 * Re-exports the primary and secondary biometry prompt text string resource ids.
 */
package app.res

import no.lorlanor.admin.R

object StringRes {
    const val biometry_prompt_primary_text = R.string.biometry_prompt_primary_text
    const val biometry_prompt_secondary_text = R.string.biometry_prompt_secondary_text
}
