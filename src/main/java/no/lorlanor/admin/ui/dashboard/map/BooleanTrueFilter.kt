/*
 * RxJava predicate that lets through only true values and drops every false one.
 */
package no.lorlanor.admin.ui.dashboard.map

import io.reactivex.functions.Predicate

object BooleanTrueFilter : Predicate<Boolean> {
    override fun test(isPathSelected: Boolean): Boolean {
        return isPathSelected
    }
}
