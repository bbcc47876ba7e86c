/*
 * Holds a trip's route points for the UI and decides when the stored route must be reloaded.
 * checkTripRoute asks a count use case and calls the repository's refresh when the count is zero
 * or the check fails. fetchRouteLocations subscribes to a use case and posts each emitted list
 * into routeLocations, which observers read through getRouteLocations. onCleared tears down the
 * view model's disposables, the use case and the repository together.
 */
package no.lorlanor.admin.ui.factories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.subscribers.DisposableSubscriber
import no.lorlanor.admin.session.location.RouteLocation
import no.lorlanor.admin.repository.RouteLocationRepository
import no.lorlanor.admin.di.forms.TripIdParams
import no.lorlanor.admin.di.forms.TripRouteCountUseCase
import no.lorlanor.admin.di.forms.TripRouteLocationUseCase
import no.lorlanor.admin.ui.base.BaseViewModel
import no.lorlanor.admin.extensions.post as postValue

class TripRouteViewModel(private val tripRouteRepository: RouteLocationRepository,
                         private val tripRouteUseCase: TripRouteLocationUseCase,
                         private val checkTripRouteUseCase: TripRouteCountUseCase) : BaseViewModel() {

    private val routeLocations = MutableLiveData<List<RouteLocation>>()

    override fun onCleared() {
        disposables.dispose()
        tripRouteUseCase.dispose()
        tripRouteRepository.dispose()
        super.onCleared()
    }

    // Refreshes the stored route when none exists for the trip or the check fails
    fun checkTripRoute(tripId: String) {
        checkTripRouteUseCase.execute(object : DisposableSingleObserver<Int>() {
            override fun onError(e: Throwable) {
                // A failed count is treated like a missing route, so a refresh is still attempted.
                tripRouteRepository.refreshRouteLocations(tripId)
            }

            override fun onSuccess(count: Int) {
                if (count == 0) {
                    tripRouteRepository.refreshRouteLocations(tripId)
                }
            }

        }, TripIdParams(tripId))
    }

    fun getRouteLocations(): LiveData<List<RouteLocation>> = routeLocations

    fun fetchRouteLocations(tripId: String) {
        tripRouteUseCase.execute(object : DisposableSubscriber<List<RouteLocation>>() {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }

            override fun onNext(routeLocations: List<RouteLocation>) {
                // Every emission is posted, empty lists included, so observers see the cleared
                // state too.
                this@TripRouteViewModel.routeLocations.postValue(routeLocations)
                // Empty emissions keep the subscription open so a later list can still arrive; the
                // first non-empty list disposes the use case.
                if (routeLocations.isNotEmpty()) {
                    tripRouteUseCase.dispose()
                }
            }
        }, TripIdParams(tripId))
    }

    fun clearRouteLocations() {
        // This assigns value directly rather than posting it, so the call has to come from the
        // main thread, as LiveData requires.
        routeLocations.value = emptyList()
    }
}
