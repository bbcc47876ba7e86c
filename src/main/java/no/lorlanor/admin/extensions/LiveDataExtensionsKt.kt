package no.lorlanor.admin.extensions

import androidx.lifecycle.MutableLiveData

/**
 * Passes the value to postValue unchanged, with no checks of its own.
 */
fun <T> MutableLiveData<T>.post(value: T) {
  postValue(value)
}
