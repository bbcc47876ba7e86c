/*
 * Holds home-screen state. User info is pushed into LiveData by a use-case subscriber, trace logs
 * are sent only outside the dev environment and for a stored user id, and a reset wipes the
 * database, asset repository and preferences on an IO thread before reporting success on the main
 * thread.
 */
package no.lorlanor.admin.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subscribers.DisposableSubscriber
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import no.lorlanor.admin.data.room.AdminAppDatabase
import no.lorlanor.admin.di.jobs.UserInfoUseCase
import no.lorlanor.admin.extensions.isDevEnv
import no.lorlanor.admin.extensions.post as updateValue
import no.lorlanor.admin.repository.AssetInteractor
import no.lorlanor.admin.repository.TracingLogRepository
import no.lorlanor.admin.resource.Resource
import no.lorlanor.admin.resource.Status
import no.lorlanor.admin.ui.base.BaseViewModel
import no.lorlanor.admin.user.UserInfo
import no.lorlanor.admin.utils.PreferencesStore

class HomeViewModel(
    private val assetsRepository: AssetInteractor,
    private val tracingLogRepository: TracingLogRepository,
    private val preferencesUtil: PreferencesStore,
    private val adminAppDatabase: AdminAppDatabase,
    private val userInfoUseCase: UserInfoUseCase,
) : BaseViewModel() {

    private val resultState = MutableLiveData<Resource<Unit>>()
    fun getResultState(): LiveData<Resource<Unit>> = resultState

    /**
     * Has no value until the first onNext, so callers can test value for null to decide whether to
     * fetch.
     */
    private val userInfoState = MutableLiveData<UserInfo>()
    fun getUserInfoState(): LiveData<UserInfo> = userInfoState

    /**
     * Disposes the tracing repository before the base class clears its own state.
     */
    override fun onCleared() {
        tracingLogRepository.dispose()
        super.onCleared()
    }

    fun fetchUserInfo() {
        userInfoUseCase.execute(object : DisposableSubscriber<UserInfo>() {
            override fun onNext(userInfo: UserInfo) {
                // Setting value directly requires the use case to deliver onNext on the main
                // thread.
                userInfoState.value = userInfo
            }

            // Errors are ignored, so the state keeps its previous value, or none.
            override fun onError(error: Throwable) {
                // No-Op
            }

            override fun onComplete() {
                // No-Op
            }
        })
    }

    fun logTrace(traceType: Int, logText: String = "") {
        // The id is stored as a string. For example, "42" becomes 42L; an absent id skips logging,
        // and a non-numeric one throws NumberFormatException.
        val userId = preferencesUtil.getString("userId", null)?.toLong()
        if(!isDevEnv() && userId != null) {
            tracingLogRepository.sendLog(userId, traceType, logText)
        }
    }

    fun resetData() {
        // No error handler is given, so a failing reset never updates resultState.
        Completable
            .fromAction {
                adminAppDatabase.clearAllTables()
                assetsRepository.dispose()
                preferencesUtil.clearPreferences()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onComplete = {
                resultState.updateValue(Resource(Status.SUCCESS))
            })
    }
}
