/*
 * Runs a login request and exposes its progress as a LiveData of Resource states. login emits the
 * shared PROGRESS state, then passes the credentials and an observer to the injected use case.
 * Success wraps the token info in a SUCCESS state; failure first logs an analytics event and then
 * emits an ERROR state. onCleared disposes the use case before the base class is cleared.
 */
package no.lorlanor.admin.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import no.lorlanor.admin.extensions.post as emit
import no.lorlanor.admin.auth.token.AccessTokenInfo
import no.lorlanor.admin.resource.Resource
import no.lorlanor.admin.resource.Status
import no.lorlanor.admin.di.jobs.Credentials
import no.lorlanor.admin.di.jobs.LoginUseCase
import no.lorlanor.admin.tools.errors.GenericErrorResponse
import no.lorlanor.admin.tools.errors.ServerErrorResponse
import no.lorlanor.admin.ui.base.BaseViewModel
import no.lorlanor.admin.utils.AnalyticsTracker
import no.lorlanor.admin.utils.EventParam
import no.lorlanor.admin.utils.PreferencesStore
import retrofit2.HttpException

open class LoginViewModel : BaseViewModel() {

    @Inject
    open lateinit var loginUserUseCase: LoginUseCase

    @Inject
    open lateinit var eventLogger: AnalyticsTracker

    @Inject
    lateinit var preferencesUtil : PreferencesStore

    /**
     * Stays private and mutable; callers observe it through getLoginLiveData.
     */
    private val loginLiveData = MutableLiveData<Resource<AccessTokenInfo>>()

    companion object {
        // The loading state is one object shared by every instance of this class; handleSuccess and
        // handleError build a new state for each emit.
        private val loadingState = Resource<AccessTokenInfo>(Status.PROGRESS)
    }

    open fun getLoginLiveData(): LiveData<Resource<AccessTokenInfo>> {
        return loginLiveData
    }

    open fun login(username: String, password: String) {
        // PROGRESS is emitted before the request starts, so an observer sees it before this call's
        // SUCCESS or ERROR.
        loginLiveData.emit(loadingState)


        loginUserUseCase.execute(object : DisposableSingleObserver<AccessTokenInfo>() {
            override fun onSuccess(tokenInfo: AccessTokenInfo) {
                handleSuccess(tokenInfo)
            }

            override fun onError(e: Throwable) {
                logLoginFailure(e)
                handleError(e)
            }
        }, Credentials(username, password))
    }

    private fun handleError(error: Throwable) {
        // A null message becomes an empty string, so no code matches and the original throwable is
        // kept. E00001 is tested first, so a message containing both codes yields
        // GenericErrorResponse; one containing only E00002 yields ServerErrorResponse.
        val detail = error.message ?: ""
        val err = when {
            detail.contains("E00001") -> GenericErrorResponse()
            detail.contains("E00002") -> ServerErrorResponse()
            else -> error
        }
        val state = Resource<AccessTokenInfo>(Status.ERROR)
        state.error = err
        loginLiveData.emit(state)
    }

    private fun handleSuccess(tokenInfo: AccessTokenInfo) {
        val state = Resource<AccessTokenInfo>(Status.SUCCESS)
        state.setData(tokenInfo)
        loginLiveData.emit(state)
    }

    private fun logLoginFailure(e: Throwable) {
        if (e is HttpException) {
            val code: Int = e.code()
            val message: String = e.message()
            // A missing response or body prints as null, so a 401 with the message Unauthorized
            // and no body logs "HTTP 401 Unauthorized: null".
            val errorBody: String? = e.response()?.errorBody()?.string()
            eventLogger.logEvent(
                "login_failed",
                EventParam("description", "HTTP $code $message: $errorBody"),
                eventLogger.loginScreen
            )
        } else {
            // Other failures use the localized message, or the fixed text when it is null.
            eventLogger.logEvent(
                "login_failed",
                EventParam("description", e.localizedMessage ?: "no error message"),
                eventLogger.loginScreen
            )
        }
    }

    override fun onCleared() {
        loginUserUseCase.dispose()
        super.onCleared()
    }
}
