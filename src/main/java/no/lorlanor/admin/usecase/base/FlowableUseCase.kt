/*
 * Base for flowable use cases: execute subscribes the subclass's flowable on the io scheduler,
 * delivers items on the Android main thread, and records the subscriber so dispose can cancel it.
 */
package no.lorlanor.admin.usecase.base

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber

abstract class FlowableUseCase<T : Any, Params> {
    val disposables = CompositeDisposable()

    fun dispose() {
        // Cancels every subscriber added by execute; the container stays open for later calls.
        disposables.clear()
    }

    /**
     * params defaults to null, so subclasses needing a value must handle null themselves.
     */
    open fun execute(observer: DisposableSubscriber<T>, params: Params? = null) {
        val flowable = buildUseCaseObservable(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        flowable.subscribeWith(observer)
        disposables.add(observer)
    }

    protected abstract fun buildUseCaseObservable(params: Params?): Flowable<T>
}
