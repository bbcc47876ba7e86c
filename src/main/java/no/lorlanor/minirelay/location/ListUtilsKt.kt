/*
 * Runs the block on each element as receiver, in list order; an empty list does nothing.
 */
package no.lorlanor.minirelay.location

fun <T> List<T>.perform(performAction: T.() -> Unit) {
    for (element in this) element.performAction()
}
