package no.lorlanor.admin.di.ops

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import no.lorlanor.admin.data.room.mapper.EquipmentMapper
import no.lorlanor.admin.data.room.mapper.SensorDataMapper
import no.lorlanor.admin.data.room.mapper.VehicleAssetMapper
import no.lorlanor.admin.equipment.BaseEquipmentData
import no.lorlanor.admin.equipment.EquipmentData
import no.lorlanor.admin.domain.repository.AssetsRepository
import no.lorlanor.admin.usecase.base.FlowableUseCase

open class EquipmentListUseCase(
    private val assetsRepository: AssetsRepository,
    private val equipmentMapper: EquipmentMapper,
    private val vehicleAssetMapper: VehicleAssetMapper,
    private val sensorDataMapper: SensorDataMapper
) : FlowableUseCase<List<BaseEquipmentData>, Any?>() {

    override fun buildUseCaseObservable(params: Any?): Flowable<List<BaseEquipmentData>> {
        // Emits only after both equipment and vehicles have emitted once, then again whenever
        // either list changes. Each emission fetches vehicle locations once.
        return Flowable.combineLatest(
            loadEquipments(),
            assetsRepository.getVehicles(),
            EquipmentVehicleCombiner::combine
        ).flatMapSingle { equipmentVehicleWrapper ->
            assetsRepository.getVehicleLocations().map {
                val vehicleLocations = VehicleAssetMapper.VehiclesWithLocations(equipmentVehicleWrapper.vehicles, it)
                // Equipment items come first in the result, followed by the mapped vehicles.
                equipmentVehicleWrapper.equipments + vehicleAssetMapper.map(vehicleLocations)
            }
        }
    }

    open fun loadEquipments(): Flowable<List<EquipmentData>> {
        return assetsRepository.getEquipments().map(equipmentMapper::map)
            .flatMap {
                // An empty equipment list still emits an empty list, so combineLatest is not held
                // back.
                Observable.fromIterable(it)
                    .flatMapSingle { equipment ->
                        // Attach the mapped sensor data to each equipment item
                        assetsRepository.getSensorData(equipment.id)
                            .asSequence().map(sensorDataMapper::map)
                            .toList()
                            .apply { equipment.sensorDataModelList = this }
                        // getSensorData is read synchronously, and the item is changed in place
                        // before it is emitted.
                        Single.just(equipment)
                    }.toList().toFlowable()
            }
    }
}
