/*
 * Streams the trips for one string argument, and the trip list mapper converts each list the
 * repository emits.
 */
package no.lorlanor.admin.di.forms

import io.reactivex.Flowable
import no.lorlanor.admin.data.room.factory.TripListMapper as TripMapper
import no.lorlanor.admin.trips.model.Trip
import no.lorlanor.admin.repository.TripRepository
import no.lorlanor.admin.usecase.base.FlowableUseCase

open class TripListUseCase(
    private val tripRepository: TripRepository,
    private val tripMapper: TripMapper
) : FlowableUseCase<List<Trip>, String?>() {

    /**
     * A null argument throws IllegalArgumentException while the stream is being built, so getTrips
     * is never called without a value.
     */
    override fun buildUseCaseObservable(params: String?): Flowable<List<Trip>> {
        val data = requireNotNull(params) { "params must not be null" }
        return tripRepository.getTrips(data).map(tripMapper::map)
    }
}
