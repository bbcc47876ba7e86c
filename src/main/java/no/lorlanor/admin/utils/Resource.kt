/*
 * Wraps a result with a LoadState, optional data and a message. The factories set the state; only
 * success and error carry a message, and error requires one.
 */
package no.lorlanor.admin.utils

data class Resource<out T>(
    val status: LoadState,
    val data: T?,
    val message: String?
) {
    companion object {
        fun <T> success(data: T?, message: String? = null): Resource<T> = Resource(LoadState.SUCCESS, data, message)

        fun <T> error(data: T? = null, message: String): Resource<T> = Resource(LoadState.ERROR, data, message)

        fun <T> loading(data: T? = null): Resource<T> = Resource(LoadState.LOADING, data, null)

        fun <T> empty(data: T? = null): Resource<T> = Resource(LoadState.EMPTY, data, null)
    }
}
