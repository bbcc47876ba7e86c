/*
 * Saves vehicles' last locations for one string argument and returns the repository's Completable
 * unchanged.
 */
package no.lorlanor.admin.di.ops

import io.reactivex.Completable
import no.lorlanor.admin.repository.PathProcessor as AssetsLocationRepository
import no.lorlanor.admin.usecase.base.CompletableUseCase

open class AssetLocationUseCase(
    private val assetsLocationRepository: AssetsLocationRepository
) : CompletableUseCase<String?>() {

    override fun buildUseCaseObservable(params: String?): Completable {
        // requireNotNull rejects null with IllegalArgumentException before
        // saveVehicleLastLocations is reached.
        return requireNotNull(params) { "params must not be null" }.let(assetsLocationRepository::saveVehicleLastLocations)
    }
}
