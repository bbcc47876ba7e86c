/*
 * Holds a load status with an optional error and data, where the data can be set but not read from
 * outside.
 */
package no.lorlanor.admin.resource

class Resource<T>(
    val status: Status,
    private var data: T? = null,
    var error: Throwable? = null
) {
    fun setData(data: T) {
        this.data = data
    }
}
