/*
 * Fetches the number of route locations stored for one trip by passing the trip id from
 * TripIdParams to the route location repository.
 */
package no.lorlanor.admin.di.forms

import io.reactivex.Single
import no.lorlanor.admin.repository.RouteLocationRepository as TripRouteRepository
import no.lorlanor.admin.usecase.base.SingleUseCase

open class TripRouteCountUseCase(
    private val tripRouteRepository: TripRouteRepository
) : SingleUseCase<Int, TripIdParams?>() {

    /**
     * Null params throw IllegalArgumentException from this method instead of returning a Single.
     */
    override fun buildUseCaseObservable(params: TripIdParams?): Single<Int> {
        return tripRouteRepository.getRouteLocationCount(
            requireNotNull(params) { "params must not be null" }.tripId
        )
    }
}
