/*
 * Groups RxJava subscriptions into one CompositeDisposable per DisposableType, so each category
 * can be cleared on its own or all at once. The composites are created once and reused, and clear
 * disposes what they hold but keeps them open for new additions.
 */
package no.lorlanor.admin.utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class DisposableManager {
    enum class DisposableType {
        EQUIPMENT,
        MINI,
        VEHICLE,
        ADDRESS,
    }

    private val disposables: Map<DisposableType, CompositeDisposable> = mapOf(
        DisposableType.EQUIPMENT to CompositeDisposable(),
        DisposableType.MINI to CompositeDisposable(),
        DisposableType.VEHICLE to CompositeDisposable(),
        DisposableType.ADDRESS to CompositeDisposable(),
    )

    @Throws(IllegalArgumentException::class)
    fun add(type: DisposableType, disposable: Disposable) {
        // The exception can happen only if a DisposableType constant has no entry in the map. add,
        // clear(type) and getComposite all follow this rule.
        disposables[type]?.let {
            it.add(disposable)
        } ?: throw IllegalArgumentException("No CompositeDisposable for type $type")
    }

    fun clear() {
        disposables.values.forEach {
            it.clear()
        }
    }

    @Throws(IllegalArgumentException::class)
    fun clear(type: DisposableType) {
        disposables[type]?.let {
            it.clear()
        } ?: throw IllegalArgumentException("No CompositeDisposable for type $type")
    }

    @Throws(IllegalArgumentException::class)
    fun getComposite(type: DisposableType): CompositeDisposable {
        return disposables.get(type)?.let {
            return it
        } ?: throw IllegalArgumentException("No CompositeDisposable for type $type")
    }
}
