/*
 * Fetches a vehicle's path once from the path processor. It passes the vehicle id and start date
 * from VehicleLocationParams and returns the repository's Single as it is.
 */
package no.lorlanor.admin.di.ops

import io.reactivex.Single
import no.lorlanor.admin.model.path.Path as VehiclePath
import no.lorlanor.admin.repository.PathProcessor as AssetsLocationRepository
import no.lorlanor.admin.usecase.base.SingleUseCase
import java.util.Date

class VehicleLocationUseCase(
    private val assetsLocationRepository: AssetsLocationRepository
) : SingleUseCase<VehiclePath, VehicleLocationUseCase.VehicleLocationParams?>() {

    override fun buildUseCaseObservable(params: VehicleLocationParams?): Single<VehiclePath> {
        // Null params throw IllegalArgumentException before getVehiclePath is called, so both
        // fields are always present at that point.
        val nonNullParams = requireNotNull(params) { "params must not be null" }
        return assetsLocationRepository.getVehiclePath(
            nonNullParams.vehicleId,
            nonNullParams.startLocationDate
        )
    }

    /**
     * Bundles the two inputs of the path request: the vehicle id and the start date passed to
     * getVehiclePath.
     */
    class VehicleLocationParams(
        val vehicleId: String,
        val startLocationDate: Date
    )
}
