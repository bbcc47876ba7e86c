/*
 * Wraps a one-argument Kotlin lambda as an RxJava Consumer of T.
 */
package f.b.l0

import io.reactivex.functions.Consumer

private class d_2<T>(private val m: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        m(t)
    }
}
