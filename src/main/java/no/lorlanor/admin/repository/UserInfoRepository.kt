/*
 * Wraps the authentication API and the local user-info table: it fetches and stores the user
 * profile, signs in with a password, and renews tokens. login and refreshToken both store the
 * returned tokens and lifetime in the token provider. The mappers and DAO are field-injected and
 * must be set before use.
 */
package no.lorlanor.admin.repository

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import no.lorlanor.admin.data.room.dao.UserInfoDao
import no.lorlanor.admin.data.room.userinfo.UserInfoEntity
import no.lorlanor.admin.di.singletons.SettingsMapper as LoginRequestMapper
import no.lorlanor.admin.di.singletons.LabelMapper as RefreshTokenMapper
import no.lorlanor.admin.auth.AuthToken
import no.lorlanor.admin.auth.LoginCredentials
import no.lorlanor.admin.c.a.api.AuthApi
import no.lorlanor.admin.auth.dto.AccessTokenResponse
import no.lorlanor.admin.auth.dto.RenewedTokenResponse
import no.lorlanor.admin.c.a.mapper.StatusMapper as UserInfoEntityMapper
import no.lorlanor.admin.di.details.TokenProvider
import no.lorlanor.admin.utils.AnalyticsTracker
import timber.log.Timber

class UserInfoRepository(private val authService: AuthApi, private val tokenProvider: TokenProvider) {

    @Inject
    lateinit var loginRequestMapper: LoginRequestMapper

    @Inject
    lateinit var refreshTokenMapper: RefreshTokenMapper

    @Inject
    lateinit var userInfoEntityMapper: UserInfoEntityMapper

    @Inject
    internal lateinit var userInfoDao: UserInfoDao

    @Inject
    internal lateinit var userInfoHelper: AnalyticsTracker

    fun fetchUserInfo() {
        // Fire-and-forget: the disposable is not kept, the network call runs on the IO scheduler,
        // the mapped entity is inserted, and failures are only logged.
        authService.getUserInfo()
            .map { userInfoEntityMapper.toVehicleRecord(it) }
            .flatMap { userInfoDao.insert(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = SaveSuccessLogger, onError = ErrorLogger)
    }

    fun getUserInfos(): Flowable<List<UserInfoEntity>> {
        return userInfoDao.getAll()
    }

    fun login(username: String, password: String): Single<AccessTokenResponse> {
        // No request is sent until the returned Single is subscribed; the mapper supplies the
        // client and grant fields alongside the credentials.
        val requestMapper = loginRequestMapper.map(LoginCredentials(username, password))
        return authService
            .requestPasswordToken(
                requestMapper.clientId,
                requestMapper.clientSecret,
                requestMapper.grantType,
                requestMapper.username,
                requestMapper.password
            )
            .doOnSuccess {
                // Tokens are stored before the caller's onSuccess runs, so code reacting to a
                // successful login already finds them in the provider.
                tokenProvider.saveAccessToken(it.accessToken)
                tokenProvider.saveRefreshToken(it.refreshToken)
                tokenProvider.saveTokenLifetime(it.expiresIn)
            }
    }

    fun refreshToken(): Single<RenewedTokenResponse> {
        // The stored refresh token is read when refreshToken is called, not when the Single is
        // subscribed.
        val refreshTokenMap = refreshTokenMapper.toLabel(AuthToken(tokenProvider.getRefreshToken()))
        return authService
            .requestToken(
                refreshTokenMap.clientId,
                refreshTokenMap.clientSecret,
                refreshTokenMap.grantType,
                refreshTokenMap.refreshToken
            )
            .doOnSuccess {
                // Replaces all three stored values, including the refresh token, with those from
                // the renewed response.
                tokenProvider.saveAccessToken(it.accessToken)
                tokenProvider.saveRefreshToken(it.refreshToken)
                tokenProvider.saveTokenLifetime(it.expiresIn)
            }
    }

    fun clearUserInfo() {
        userInfoDao.deleteAll()
    }

    private object ErrorLogger : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            Timber.e(it)
        }
    }

    /**
     * The Long from the insert is ignored; only a fixed debug message is logged.
     */
    private object SaveSuccessLogger : (Long) -> Unit {
        override fun invoke(it: Long) {
            Timber.d("UserInfo saved successfully")
        }
    }
}
