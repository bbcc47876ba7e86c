/*
 * Exposes the review prompt condition's event stream as an observable use case, ignoring its
 * parameter, so the base class can schedule it.
 */
package no.lorlanor.admin.di.bindings

import io.reactivex.Observable
import no.lorlanor.admin.usecase.base.ObservableUseCase
import no.lorlanor.admin.review.ReviewPromptCondition

open class AppReviewUseCase(
    private val appReviewHelper: ReviewPromptCondition
) : ObservableUseCase<Unit, Any?>() {

    override fun buildUseCaseObservable(params: Any?): Observable<Unit> =
        appReviewHelper.events()
}
