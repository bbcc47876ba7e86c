/*
 * Wraps a no-argument Kotlin lambda as an RxJava Action.
 */
package f.b.l0

import io.reactivex.functions.Action

private class c_2(private val m: () -> Unit) : Action {
    override fun run() {
        m()
    }
}
