/*
 * Runs the network monitor's root item checks inside a Single and emits true when at least one
 * check reports a true result.
 */
package no.lorlanor.admin.di.bindings.utils

import io.reactivex.Single
import java.util.concurrent.Callable
import no.lorlanor.admin.usecase.base.SingleUseCase
import no.lorlanor.admin.utils.NetworkMonitor

open class RootDetectionUseCase(
    private val rootDeviceChecker: NetworkMonitor
) : SingleUseCase<Boolean, Any?>() {

    override fun buildUseCaseObservable(params: Any?): Single<Boolean> =
        Single
            .fromCallable(
                Callable { rootDeviceChecker.checkRootItems() }
            )
            .flatMap { checkList ->
                Single.just(checkList.any {
                    // any returns false for an empty check list, so an empty result from
                    // checkRootItems yields false.
                    it.result
                })
            }
}
