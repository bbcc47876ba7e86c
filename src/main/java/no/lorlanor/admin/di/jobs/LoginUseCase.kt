/*
 * Signs a user in with the given credentials and returns the mapped token summary. The login
 * response first goes through handleUserRole, which fails the Single for anyone who is not an
 * administrator. Only a response that passes is mapped by the summary mapper, and only after that
 * are user info, equipment, mini and vehicle data requested.
 */
package no.lorlanor.admin.di.jobs

import io.reactivex.Single
import no.lorlanor.admin.auth.token.AccessTokenInfo
import no.lorlanor.admin.repository.AssetInteractor
import no.lorlanor.admin.repository.UserInfoRepository
import no.lorlanor.admin.usecase.base.SingleUseCase
import no.lorlanor.admin.dto.DeviceType
import no.lorlanor.admin.c.a.mapper.SummaryMapper
import no.lorlanor.admin.utils.AnalyticsTracker
import no.lorlanor.admin.utils.PreferencesStore

class LoginUseCase(
    private val userRepository: UserInfoRepository,
    private val assetsRepository: AssetInteractor,
    private val loginResponseMapper: SummaryMapper,
    private val eventLogger: AnalyticsTracker,
    private val preferencesUtil: PreferencesStore
) : SingleUseCase<AccessTokenInfo, Credentials>() {

    override fun buildUseCaseObservable(params: Credentials?): Single<AccessTokenInfo> {
        // A null parameter raises IllegalArgumentException here, before any login call is made.
        val credentials = requireNotNull(params) { "params must not be null" }
        return userRepository.login(credentials.username, credentials.password)
            .handleUserRole(eventLogger, preferencesUtil)
            .map(loginResponseMapper::toSummary)
            .doOnSuccess {
                // These calls run only on success, so a failed login or rejected role skips them;
                // their results are not used, and an exception from any of them fails the Single.
                userRepository.fetchUserInfo()
                assetsRepository.loadEquipment(DeviceType.EQUIPMENT, 1, 1000, true)
                assetsRepository.loadEquipment(DeviceType.MINI, 1, 1000, true)
                assetsRepository.loadVehicles(1, 1000, true)
            }
    }
}
