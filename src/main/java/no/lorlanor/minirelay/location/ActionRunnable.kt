/*
 * Wraps a Kotlin lambda as a Runnable so it can be handed to PermissionHelper callbacks.
 */
package no.lorlanor.minirelay.location

internal class ActionRunnable(
    private val action: () -> Unit
) : Runnable {

    override fun run() {
        action.invoke()
    }
}
