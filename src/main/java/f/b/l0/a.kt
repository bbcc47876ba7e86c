/*
 * Defines a += operator that adds a Disposable to a CompositeDisposable.
 */
@file:JvmName("a")

package f.b.l0

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Append [CompositeDisposable.add] sugar operator.
 */
public operator fun CompositeDisposable.plusAssign(disposable: Disposable): Unit {
    // The Boolean returned by add is discarded.
    this.add(disposable)
}
