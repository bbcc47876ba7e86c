/*
 * Base for completable use cases: execute builds the subclass's completable, subscribes on the io
 * scheduler, delivers on the Android main thread, and tracks the observer so dispose can cancel
 * it.
 */
package no.lorlanor.admin.usecase.base

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

abstract class CompletableUseCase<Params> {
    private val disposables = CompositeDisposable()

    fun dispose() {
        // clear disposes every tracked observer but keeps the container usable, so execute works
        // again afterwards.
        disposables.clear()
    }

    open fun execute(observer: DisposableCompletableObserver, params: Params? = null) {
        val completable = buildUseCaseObservable(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        completable.subscribeWith(observer)
        disposables.add(observer)
    }

    protected abstract fun buildUseCaseObservable(params: Params?): Completable
}
