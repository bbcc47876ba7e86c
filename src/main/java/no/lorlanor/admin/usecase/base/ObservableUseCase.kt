/*
 * Base for observable use cases: execute builds the subclass's stream, subscribes on the io
 * scheduler, observes on the Android main thread and keeps the observer in disposables.
 */
package no.lorlanor.admin.usecase.base

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

abstract class ObservableUseCase<T : Any, Params> {
    val disposables = CompositeDisposable()

    fun dispose() {
        // Disposing through clear rather than dispose leaves the container reusable for further
        // execute calls.
        disposables.clear()
    }

    open fun execute(observer: DisposableObserver<T>, params: Params? = null) {
        val observable = buildUseCaseObservable(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribeWith(observer)
        // Each call adds its own observer, so running execute twice keeps two live subscriptions
        // until dispose.
        disposables.add(observer)
    }

    protected abstract fun buildUseCaseObservable(params: Params?): Observable<T>
}
