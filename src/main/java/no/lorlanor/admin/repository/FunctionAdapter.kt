/*
 * Adapts a Kotlin lambda into an RxJava Function over untyped values.
 */
package no.lorlanor.admin.repository

import io.reactivex.functions.Function

private class FunctionAdapter(private val function: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(t: Any): Any? = function(t)
}
