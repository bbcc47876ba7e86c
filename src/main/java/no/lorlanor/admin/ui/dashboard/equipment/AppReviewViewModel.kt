/*
 * Holds the LiveData state of an app-review prompt: a signal that asks the view to show it, prompt
 * and progress visibility flags, and a close signal fed by the use case started at construction.
 * The view observes the getters. dismissWithDelay shows progress, then hides both progress and the
 * prompt.
 */
package no.lorlanor.admin.ui.dashboard.equipment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.ext.runDelayed
import io.reactivex.observers.DisposableObserver
import no.lorlanor.admin.di.bindings.AppReviewUseCase
import no.lorlanor.admin.extensions.post as updateValue
import no.lorlanor.admin.ui.base.BaseViewModel

class AppReviewViewModel(
    appReviewPromptUseCase: AppReviewUseCase
) : BaseViewModel() {

    private val reviewPromptSignal = MutableLiveData<Unit>()
    private val promptVisible = MutableLiveData<Boolean>()
    private val progressVisible = MutableLiveData<Boolean>()
    private val closeSignal = MutableLiveData<Unit>()

    init {
        // Subscribed once, at construction. Each emitted value is copied into closeSignal.
        // Completion and errors are ignored, so a failed use case never sets the close signal.
        appReviewPromptUseCase.execute(object : DisposableObserver<Unit>() {
            override fun onComplete() = Unit
            override fun onNext(t: Unit) {
                closeSignal.value = t
            }

            override fun onError(e: Throwable) = Unit
        })
    }

    fun getReviewPromptSignal(): LiveData<Unit> = reviewPromptSignal
    fun getCloseSignal(): LiveData<Unit> = closeSignal
    fun getProgressVisible(): LiveData<Boolean> = progressVisible
    fun getPromptVisible(): LiveData<Boolean> = promptVisible
    fun showReviewPrompt() {
        reviewPromptSignal.updateValue(Unit)
    }
    fun setPromptVisible(visible: Boolean) {
        promptVisible.value = visible
    }

    private fun setProgressVisible(visible: Boolean) {
        progressVisible.value = visible
    }

    /**
     * The progress flag stays true until the runDelayed callback fires. Calling this again before
     * then schedules a second, independent hide.
     */
    fun dismissWithDelay() {
        setProgressVisible(true)
        runDelayed(500) {
            setProgressVisible(false)
            setPromptVisible(false)
        }
    }
}
