/*
 * LiveData observers that skip null values; one is tied to a lifecycle owner, the other observes
 * forever without one.
 */
package no.lorlanor.admin.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

inline fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, crossinline observer: (T) -> Unit) {
    this.observe(owner, Observer { it?.let { observer(it) } })
}

inline fun <T> LiveData<T>.observeNonNullForever(crossinline observer: (T) -> Unit) {
    this.observeForever { it?.let { observer(it) } }
}
