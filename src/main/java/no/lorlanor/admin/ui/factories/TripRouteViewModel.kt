package no.lorlanor.admin.ui.factories

import androidx.lifecycle.LiveData
import androidx.lifecycle.r
import f.b.e0.b_2
import f.b.j0.e_2
import f.b.o0.a
import no.lorlanor.admin.session.location.RouteLocation
import no.lorlanor.admin.repository.RouteLocationRepository
import no.lorlanor.admin.di.forms.TripIdParams
import no.lorlanor.admin.di.forms.TripRouteCountUseCase
import no.lorlanor.admin.di.forms.TripRouteLocationUseCase
import no.lorlanor.admin.ui.base.BaseViewModel
import no.lorlanor.admin.util.extensions.postValue

class TripRouteViewModel(private val tripRouteRepository: RouteLocationRepository,
                         private val tripRouteUseCase: TripRouteLocationUseCase,
                         private val checkTripRouteUseCase: TripRouteCountUseCase) : BaseViewModel() {

    private val disposables = b_2()
    private val routeLocations = r<List<RouteLocation>>()

    override fun onCleared() {
        disposables.e()
        tripRouteUseCase.dispose()
        tripRouteRepository.dispose()
        super.onCleared()
    }

    // Refreshes the stored route when none exists for the trip or the check fails
    fun checkTripRoute(tripId: String) {
        checkTripRouteUseCase.execute(object : e_2<Int>() {
            override fun onError(e: Throwable) {
                // Without this, a failed check would leave the route unrefreshed, so a failure is
                // handled the same as an empty count.
                tripRouteRepository.refreshRouteLocations(tripId)
            }

            override fun c(count: Int) {
                if (count == 0) {
                    tripRouteRepository.refreshRouteLocations(tripId)
                }
            }

        }, TripIdParams(tripId))
    }

    fun getRouteLocations(): LiveData<List<RouteLocation>> = routeLocations

    fun fetchRouteLocations(tripId: String) {
        tripRouteUseCase.execute(object : a<List<RouteLocation>>() {
            // Completion and errors are ignored, so observers keep whatever list was posted last.
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
            }

            override fun onNext(routeLocations: List<RouteLocation>) {
                // Empty lists are posted too, so observers see an empty route until points arrive.
                this@TripRouteViewModel.routeLocations.postValue(routeLocations)
                if (routeLocations.isNotEmpty()) {
                    // The first non-empty list ends the subscription, so later emissions for this
                    // trip are not posted.
                    tripRouteUseCase.dispose()
                }
            }
        }, TripIdParams(tripId))
    }

    fun clearRouteLocations() {
        // Observers get an empty list, never null.
        routeLocations.m(emptyList())
    }
}
