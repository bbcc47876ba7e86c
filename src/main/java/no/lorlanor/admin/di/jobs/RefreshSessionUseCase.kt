/*
 * Renews the access token and returns the mapped refresh summary. Single.zip waits for both the
 * token refresh and a fixed 1500 ms timer, so a result never arrives sooner than that, even when
 * the refresh is quick. A failed refresh fails the whole result.
 */
package no.lorlanor.admin.di.jobs

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import no.lorlanor.admin.extensions.isDevEnv
import no.lorlanor.admin.auth.token.TokenRefreshInfo
import no.lorlanor.admin.repository.AssetInteractor
import no.lorlanor.admin.repository.TracingLogRepository
import no.lorlanor.admin.repository.UserInfoRepository
import no.lorlanor.admin.usecase.base.SingleUseCase
import no.lorlanor.admin.dto.DeviceType
import no.lorlanor.admin.auth.dto.RenewedTokenResponse
import no.lorlanor.admin.c.a.mapper.TypeMapper
import no.lorlanor.admin.utils.PreferencesStore
import java.util.concurrent.TimeUnit

class RefreshSessionUseCase(
    private val userRepository: UserInfoRepository,
    private val assetsRepository: AssetInteractor,
    private val tracingLogRepository: TracingLogRepository,
    private val preferencesUtil: PreferencesStore,
    private val refreshTokenResponseMapper: TypeMapper
) : SingleUseCase<TokenRefreshInfo, Any>() {

    override fun buildUseCaseObservable(params: Any?): Single<TokenRefreshInfo> = Single.zip(
        userRepository.refreshToken()
            .doOnSuccess { _ ->
                val userId = preferencesUtil.getString("userId", null)?.toLong()
                // Logs are synced only outside the dev environment and only when a user id is
                // stored; a stored id that is not a number makes toLong throw, which fails the
                // refresh.
                if (!isDevEnv() && userId != null) {
                    tracingLogRepository.syncAllLogs()
                }
                // This repeats the same reload as after login on each successful refresh.
                userRepository.fetchUserInfo()
                assetsRepository.loadEquipment(DeviceType.EQUIPMENT, 1, 1000, true)
                assetsRepository.loadEquipment(DeviceType.MINI, 1, 1000, true)
                assetsRepository.loadVehicles(1, 1000, true)
            },
        delayRefresh(),
        BiFunction { dto: RenewedTokenResponse, _: Unit ->
            refreshTokenResponseMapper.toTypeSummary(dto)
        })

    /**
     * The zip function discards the Unit value; only the delay matters.
     */
    private fun delayRefresh() =
        Single.just(Unit).delay(1500L, TimeUnit.MILLISECONDS)
}
