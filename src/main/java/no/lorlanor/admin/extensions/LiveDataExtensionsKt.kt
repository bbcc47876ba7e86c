package no.lorlanor.admin.extensions

import androidx.lifecycle.r

/**
 * Passes the value to j unchanged, with no checks of its own.
 */
fun <T> r<T>.post(value: T) {
  j(value)
}
