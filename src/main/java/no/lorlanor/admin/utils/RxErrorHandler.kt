package no.lorlanor.admin.utils

import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import java.net.SocketException
import no.lorlanor.admin.tools.errors.ExistingAddressException

/**
 * Helper class to install global RxJava error handler. Catches exceptions generated
 * by the RxJava framework that do not correspond to a specific observer.
 * Known exceptions are logged, everything else is passed to the thread's
 * uncaught exception handler.
 */
class RxErrorHandler(private val eventLogger: AnalyticsTracker) {

    /**
     * Matched by exact class, not subclass, so SocketException needs its own entry even though it
     * extends IOException.
     */
    private val ignoredExceptions = listOf<Class<out Throwable>>(
        IOException::class.java,
        SocketException::class.java,
        ExistingAddressException::class.java
    )

    fun install() {
        // Replaces any error handler previously set on RxJavaPlugins.
        RxJavaPlugins.setErrorHandler { e: Throwable ->
            var errorToCheck = e
            if (errorToCheck is UndeliverableException) {
                // Unwrap undeliverable exception wrapper so we can look at the actual problem
                errorToCheck = errorToCheck.cause!!
            }
            if (ignoredExceptions.contains(errorToCheck.javaClass)) {
                eventLogger.logEvent(
                    "undeliverable_exception",
                    EventParam("exception_cause", errorToCheck.toString())
                )
            } else if (errorToCheck is CompositeException) {
                // Dig into the composite exception and find the actual problem
                val compositeExceptions = errorToCheck.exceptions
                // If any one inner exception is listed, the whole composite is logged with one
                // parameter per inner exception and is not passed on.
                if (compositeExceptions.any { ignoredExceptions.contains(it.javaClass) }) {
                    eventLogger.logEvent(
                        "composite_exception",
                        *compositeExceptions.map { c: Throwable ->
                            EventParam(
                                "exception_cause",
                                c.toString()
                            )
                        }
                            .toTypedArray()
                    )
                } else {
                    passToUncaughtHandler(errorToCheck)
                }
            } else {
                passToUncaughtHandler(errorToCheck)
            }
        }
    }

    /**
     * If the current thread has no handler set, the error is dropped without being logged.
     */
    private fun passToUncaughtHandler(e: Throwable) {
        Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
    }

}
