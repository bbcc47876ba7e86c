/*
 * Base for single use cases: execute builds the subclass's Single, runs it on the io scheduler,
 * delivers the value on the Android main thread and stores the observer for dispose.
 */
package no.lorlanor.admin.usecase.base

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

abstract class SingleUseCase<T : Any, Params> {
    private val disposables = CompositeDisposable()

    fun dispose() {
        // Disposes all pending observers without closing the container, so later execute calls are
        // still tracked.
        disposables.clear()
    }

    open fun execute(observer: DisposableSingleObserver<T>, params: Params? = null) {
        val single = buildUseCaseObservable(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        single.subscribeWith(observer)
        // Tracked after subscribeWith; an observer that already received its value stays in the
        // container until dispose.
        disposables.add(observer)
    }

    protected abstract fun buildUseCaseObservable(params: Params?): Single<T>
}
