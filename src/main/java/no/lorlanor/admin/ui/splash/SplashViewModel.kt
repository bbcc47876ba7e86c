/*
 * Decides where the splash screen goes next and publishes that choice as a SplashDirection on
 * LiveData that the loading fragment observes. checkDeviceRootStatus starts the chain, and its
 * result goes to onRootCheckResult. That method may run trip maintenance or environment setup,
 * then either refreshes the session or schedules login. Database and preference work runs on the
 * io scheduler and reports back on the main thread.
 */
package no.lorlanor.admin.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.ext.runDelayed
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Date
import no.lorlanor.admin.extensions.post as emit
import no.lorlanor.admin.extensions.initEnvironment
import no.lorlanor.admin.extensions.isDevEnv
import no.lorlanor.admin.data.room.AdminAppDatabase
import no.lorlanor.admin.auth.token.TokenRefreshInfo
import no.lorlanor.admin.di.jobs.RefreshSessionUseCase
import no.lorlanor.admin.network.ClientErrorException
import no.lorlanor.admin.di.details.TokenProvider
import no.lorlanor.admin.ui.base.BaseViewModel
import no.lorlanor.admin.utils.DateUtils2
import no.lorlanor.admin.utils.PreferencesStore
import timber.log.Timber

class SplashViewModel constructor(
    private val preferencesUtil: PreferencesStore,
    private val tokenProvider: TokenProvider,
    private val refreshTokenUseCase: RefreshSessionUseCase,
    private val adminAppDatabase: AdminAppDatabase,
    private val dateUtil: DateUtils2
) : BaseViewModel() {

    /**
     * LiveData keeps the latest value, so an observer that subscribes late still receives the last
     * direction.
     */
    private val direction: MutableLiveData<SplashDirection> = MutableLiveData()

    fun getDirection(): LiveData<SplashDirection> = direction

    /**
     * Wipes every Room table and the stored preferences off the main thread; errors are only
     * printed.
     */
    private fun clearDatabase() {
        Completable.fromAction {
            adminAppDatabase.clearAllTables()
            preferencesUtil.clearPreferences()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it.printStackTrace() }
            )
    }

    /**
     * Reads trips through getTripsSince with the current week start and writes them back with
     * updateTrips. last_database_clear_time is set to now only when that completes, so a failed
     * run is due again on the next launch.
     */
    private fun deleteOldTrips() {
        val disposable = adminAppDatabase.tracingLogDao.getTripsSince(dateUtil.weekStartDate)
            .flatMapCompletable { oldTrips ->
                Completable.fromCallable {
                    adminAppDatabase.tracingLogDao.updateTrips(oldTrips)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = {
                    preferencesUtil.putLong(
                        "last_database_clear_time",
                        Date().time
                    )
                }
            )
        disposables.add(disposable)
    }

    private fun navigateToLoginWithDelay() {
        runDelayed(DELAY_BEFORE_LOGIN_HANDLER_MSEC) {
            direction.emit(SplashDirection.DIRECTION_LOGIN)
        }
    }

    /**
     * Due when the last recorded run is before the start of today. A stored 0 (never run) is due;
     * a run at 09:00 today is not due again until the next day starts.
     */
    private fun isDatabaseClearDue(): Boolean {
        val lastClearTime =
            preferencesUtil.getLong("last_database_clear_time", 0L)
        return DateUtils2.startOfToday.time > lastClearTime
    }

    private fun refreshTokenAndNavigate() {
        refreshTokenUseCase.execute(object : DisposableSingleObserver<TokenRefreshInfo>() {
            override fun onSuccess(t: TokenRefreshInfo) {
                direction.emit(SplashDirection.DIRECTION_DASHBOARD)
            }

            override fun onError(e: Throwable) {
                // A ClientErrorException sends the user to login and clears all local data; any
                // other error still goes to the dashboard, as success does.
                if (e is ClientErrorException) {
                    direction.emit(SplashDirection.DIRECTION_LOGIN)
                    clearDatabase()
                } else {
                    direction.emit(SplashDirection.DIRECTION_DASHBOARD)
                }
            }
        })
    }

    override fun onCleared() {
        refreshTokenUseCase.dispose()
        checkRootDeviceUseCase.dispose()
        super.onCleared()
    }

    /**
     * A rooted device gets trip maintenance and the warning dialog, and the flow stops there
     * without touching the session.
     */
    fun onRootCheckResult(isDeviceRoot: Boolean) {
        if (isDeviceRoot) {
            deleteOldTrips()
            direction.emit(SplashDirection.DIRECTION_DIALOG_ROOTED_DEVICE)
            return
        }

        // Dev environment setup runs only on launches where no trip maintenance is due.
        val clearDatabase = isDatabaseClearDue()
        if (clearDatabase) {
            deleteOldTrips()
        } else if (isDevEnv()) {
            initEnvironment(preferencesUtil)
        }

        // A stored token leads to a refresh; otherwise login is emitted after
        // DELAY_BEFORE_LOGIN_HANDLER_MSEC, 1500 ms.
        val isLoggedIn = tokenProvider.hasToken()
        when {
            isLoggedIn -> refreshTokenAndNavigate()
            else -> navigateToLoginWithDelay()
        }
    }

    fun checkDeviceRootStatus() {
        checkRootDevice()
        checkRootDeviceUseCase.execute(object : DisposableSingleObserver<Boolean>() {
            override fun onSuccess(isDeviceRoot: Boolean) {
                onRootCheckResult(isDeviceRoot)
            }

            // A failed root check is only logged, so no direction is emitted and the splash screen
            // stays as it is.
            override fun onError(e: Throwable) {
                Timber.e(e)
            }
        })
    }

    companion object {
        private const val DELAY_BEFORE_LOGIN_HANDLER_MSEC = 1500L
    }
}
