/*
 * Shared ViewModel that runs the injected root check and publishes the outcome through
 * rootedResult. When the device is reported as rooted, it starts wiping user data first. It also
 * exposes userResult as read-only LiveData, which BaseActivity observes. On clearing it empties
 * its CompositeDisposable and disposes the logout use case. Both use cases are field-injected and
 * must be set before checkRootDevice or onCleared runs.
 */
package no.lorlanor.admin.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import no.lorlanor.admin.di.bindings.utils.RootDetectionUseCase
import no.lorlanor.admin.di.jobs.LogoutUseCase
import no.lorlanor.admin.network.ApiException
import timber.log.Timber

open class BaseViewModel : ViewModel() {
    @Inject
    lateinit var wipeUserUseCase: LogoutUseCase

    @Inject
    protected lateinit var checkRootDeviceUseCase: RootDetectionUseCase

    val disposables = CompositeDisposable()
    private val userResultData = MutableLiveData<ApiException>()
    val userResult: LiveData<ApiException>
        get() = userResultData
    private val rootedResultData = MutableLiveData<Boolean>()
    val rootedResult: LiveData<Boolean>
        get() = rootedResultData

    class WipeUserObserver : DisposableCompletableObserver() {
        override fun onComplete() {
            Timber.w("User data has been wiped")
        }

        override fun onError(e: Throwable) {
            Timber.e(e)
        }
    }

    private fun wipeUserData() {
        wipeUserUseCase.execute(WipeUserObserver())
    }

    /**
     * Inner, so that a success can reach onRootedChanged on this instance. An error is only logged
     * and leaves rootedResult unchanged.
     */
    private inner class RootDeviceObserver : DisposableSingleObserver<Boolean>() {
        override fun onSuccess(t: Boolean) {
            onRootedChanged(t)
        }

        override fun onError(e: Throwable) {
            Timber.e(e)
        }
    }

    override fun onCleared() {
        disposables.clear()
        wipeUserUseCase.dispose()
        super.onCleared()
    }

    fun checkRootDevice() {
        checkRootDeviceUseCase.execute(RootDeviceObserver())
    }

    fun onRootedChanged(rooted: Boolean) {
        // The wipe is requested before observers hear of the result; false is published too.
        if (rooted) {
            wipeUserData()
        }
        rootedResultData.value = rooted
    }
}
