/*
 * Wraps the asset interactor's capability list as a single use case; the string parameter is
 * ignored, so null or any value gives the same list.
 */
package no.lorlanor.admin.di.jobs

import io.reactivex.Single
import no.lorlanor.admin.session.capability.Capability
import no.lorlanor.admin.repository.AssetInteractor
import no.lorlanor.admin.usecase.base.SingleUseCase

class AssetsUseCase(private val assetsRepository: AssetInteractor) :
    SingleUseCase<List<Capability>, String>() {

    override fun buildUseCaseObservable(params: String?): Single<List<Capability>> = assetsRepository.getCapabilities()
}
