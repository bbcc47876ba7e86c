/*
 * Builds one live list that puts equipment, each item carrying its mapped sensor data, ahead of
 * mapped vehicle items. loadEquipments gives equipment lists with tags attached. combineLatest
 * pairs the newest equipment list with the newest vehicle list, and for each pair the current
 * locations are read once through a Single and merged into vehicle items. A new list follows only
 * when equipment or vehicles change, because a change in locations alone triggers nothing.
 */
package no.lorlanor.admin.di.ops

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import no.lorlanor.admin.data.room.factory.ReportMapper as EquipmentMapper
import no.lorlanor.admin.data.room.factory.DiagnosticMapper as SensorDataMapper
import no.lorlanor.admin.data.room.factory.VehicleMapper as VehicleAssetMapper
import no.lorlanor.admin.equipment.BaseEquipmentData
import no.lorlanor.admin.equipment.EquipmentData
import no.lorlanor.admin.repository.AssetInteractor as AssetsRepository
import no.lorlanor.admin.usecase.base.FlowableUseCase

open class EquipmentListUseCase(
    private val assetsRepository: AssetsRepository,
    private val equipmentMapper: EquipmentMapper,
    private val vehicleAssetMapper: VehicleAssetMapper,
    private val sensorDataMapper: SensorDataMapper
) : FlowableUseCase<List<BaseEquipmentData>, Any?>() {

    /**
     * The params argument is ignored.
     */
    override fun buildUseCaseObservable(params: Any?): Flowable<List<BaseEquipmentData>> {
        // combineLatest emits nothing until both sources have emitted once. flatMapSingle then
        // merges the results of each pair's location lookup as they complete.
        return Flowable.combineLatest(
            loadEquipments(),
            assetsRepository.observeAllVehicles(),
            EquipmentVehicleCombiner::combine
        ).flatMapSingle { equipmentVehicleWrapper ->
            assetsRepository.observeLocations().map {
                val vehicleLocations = VehicleAssetMapper.VehicleLocations(equipmentVehicleWrapper.vehicles, it)
                // Equipment stays first and vehicle items come after it. For example, 3 equipment
                // items and a mapper result of 2 vehicle items give a 5-item list.
                equipmentVehicleWrapper.equipments + vehicleAssetMapper.map(vehicleLocations)
            }
        }
    }

    /**
     * The method is open, so a subclass can supply the equipment stream in its place.
     */
    open fun loadEquipments(): Flowable<List<EquipmentData>> {
        return assetsRepository.observeAllEquipment().map(equipmentMapper::map)
            .flatMap {
                // Each list is split into single items, enriched, and joined again by toList. An
                // empty equipment list still emits an empty list, because toList emits when the
                // source completes.
                Observable.fromIterable(it)
                    .flatMapSingle { equipment ->
                        // Attach the mapped sensor data to each equipment item
                        assetsRepository.getTagsFor(equipment.id)
                            .asSequence().map(sensorDataMapper::map)
                            .toList()
                            .apply { equipment.sensorDataModelList = this }
                        // getTagsFor is read synchronously, and the item is changed in place
                        // before it is emitted.
                        Single.just(equipment)
                    }.toList().toFlowable()
            }
    }
}
