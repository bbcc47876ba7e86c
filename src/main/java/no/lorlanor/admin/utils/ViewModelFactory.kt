/*
 * Creates ViewModels from injected providers keyed by class. create tries an exact key match
 * first, then the first registered class assignable to the requested one in map iteration order,
 * and it wraps any provider failure in a RuntimeException.
 */
package no.lorlanor.admin.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(private val creators: Map<Class<out ViewModel>, Provider<ViewModel>>) : ViewModelProvider.Factory {

    private fun <T> findCreator(c: Class<T>): Provider<ViewModel>? {
        return creators.entries.firstOrNull {
            c.isAssignableFrom(it.key)
        }?.value
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = creators[modelClass] ?: findCreator(modelClass)
        ?: throw IllegalArgumentException("unknown class $modelClass")

        try {
            return creator.get() as T
        } catch (exc: Exception) {
            throw RuntimeException(exc)
        }
    }
}
