/*
 * Streams the route locations for one trip. The trip id in TripIdParams selects the repository's
 * Flowable, and the item list mapper turns each list it emits into RouteLocation objects.
 */
package no.lorlanor.admin.di.forms

import io.reactivex.Flowable
import no.lorlanor.admin.data.room.factory.ItemListMapper as RouteLocationMapper
import no.lorlanor.admin.session.location.RouteLocation
import no.lorlanor.admin.repository.RouteLocationRepository as TripRouteRepository
import no.lorlanor.admin.usecase.base.FlowableUseCase

open class TripRouteLocationUseCase(
    private val tripRouteRepository: TripRouteRepository,
    private val routeLocationMapper: RouteLocationMapper
) : FlowableUseCase<List<RouteLocation>, TripIdParams?>() {

    /**
     * Null params throw IllegalArgumentException here, so the repository is never queried without
     * a trip id.
     */
    override fun buildUseCaseObservable(params: TripIdParams?): Flowable<List<RouteLocation>> {
        return tripRouteRepository.getRouteLocations(
            requireNotNull(params) { "params must not be null" }.tripId
        ).map(routeLocationMapper::map)
    }
}
