/*
 * Implements TextWatcher's before and after hooks as no-ops, leaving subclasses to supply only
 * onTextChanged.
 */
package no.lorlanor.admin.listeners

import android.text.Editable
import android.text.TextWatcher

abstract class TextWatcherAdapter : TextWatcher {

    override fun afterTextChanged(editable: Editable?) = Unit

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int,
                                   after: Int) = Unit
}
