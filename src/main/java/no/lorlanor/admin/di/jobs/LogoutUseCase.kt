/*
 * Logs out by clearing stored user info when the Completable is subscribed; the parameter is
 * ignored.
 */
package no.lorlanor.admin.di.jobs

import io.reactivex.Completable
import no.lorlanor.admin.repository.UserInfoRepository
import no.lorlanor.admin.usecase.base.CompletableUseCase

class LogoutUseCase(
    private val userRepository: UserInfoRepository
) : CompletableUseCase<Any>() {
    override fun buildUseCaseObservable(params: Any?) =
        Completable.fromCallable { userRepository.clearUserInfo() }
}
