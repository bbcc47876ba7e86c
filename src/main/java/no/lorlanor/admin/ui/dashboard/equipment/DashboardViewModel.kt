/*
 * Feeds the equipment dashboard with LiveData for mapped fleet items, filtered assets, trips,
 * selected peripherals and a flag that says whether any mini asset exists. startPolling sets
 * timers that call the repositories: equipment and mini lists every 600 s, equipment locations and
 * vehicles every 60 s, and vehicle states every 10 s. loadAssets subscribes the list use cases and
 * posts their mapped output. Equipment mapping reads the current selectedPeripherals, and each
 * asset emission is also passed with equipmentLiveStateCallback to performFilterUseCase, so that
 * callback must be assigned before assets arrive.
 */
package no.lorlanor.admin.ui.dashboard.equipment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.subscribers.DisposableSubscriber
import no.lorlanor.admin.dto.DeviceType
import no.lorlanor.admin.equipment.BaseEquipmentData
import no.lorlanor.admin.equipment.EquipmentData
import no.lorlanor.admin.equipment.VehicleData
import no.lorlanor.admin.session.capability.Capability
import no.lorlanor.admin.trips.model.Trip
import no.lorlanor.admin.di.singletons.PeripheralMapper
import no.lorlanor.admin.di.singletons.RecordMapper
import no.lorlanor.admin.di.singletons.VehicleMapper
import no.lorlanor.admin.repository.AssetInteractor
import no.lorlanor.admin.repository.PathProcessor
import no.lorlanor.admin.repository.TripRepository
import no.lorlanor.admin.di.ops.EquipmentListUseCase
import no.lorlanor.admin.di.jobs.AssetsUseCase
import no.lorlanor.admin.di.bindings.repository.ObserveFiltersUseCase
import no.lorlanor.admin.di.bindings.repository.SaveFilterUseCase
import no.lorlanor.admin.di.forms.TripListUseCase
import no.lorlanor.admin.ui.base.BaseViewModel
import no.lorlanor.admin.extensions.filterByMini as filterMinis
import no.lorlanor.admin.extensions.getEquipmentNumber
import no.lorlanor.admin.extensions.containAnyMini as hasAnyMini
import no.lorlanor.admin.extensions.post as updateValue
import app.asset.Vehicle as EquipmentAsset
import app.asset.FleetItem
import app.ui.mapmarker.PositionResolver
import no.lorlanor.minirelay.model.Peripheral
import java.util.concurrent.TimeUnit

class DashboardViewModel(
        private val assetsRepository: AssetInteractor,
        private val tripRepository: TripRepository,
        private val assetsLocationRepository: PathProcessor,
        private val tripUseCase: TripListUseCase,
        private val assetUseCase: EquipmentListUseCase,
        private val filteredAssetsUseCase: ObserveFiltersUseCase,
        private val performFilterUseCase: SaveFilterUseCase,
        private val equipmentAssetMapper: VehicleMapper,
        private val vehicleAssetMapper: RecordMapper,
        private val peripheralMapper: PeripheralMapper,
        private val capabilitiesUseCase: AssetsUseCase)
    : BaseViewModel() {

    var isReloading = false

    /**
     * Read by fetchEquipmentStates on every asset emission; if it is unassigned at that point,
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var equipmentLiveStateCallback: PositionResolver
    private val assetsData = MutableLiveData<List<FleetItem>>()
    private val equipmentAssetsData = MutableLiveData<List<FleetItem>>()
    private val tripsData = MutableLiveData<List<Trip>>()
    private val peripheralsData = MutableLiveData<List<Peripheral>>()
    /**
     * Holds selections in call order and may contain the same id more than once; peripheralsData
     * only ever receives a reversed, de-duplicated view of it.
     */
    private var selectedPeripherals: MutableList<Peripheral> = ArrayList()
    private var capabilities: List<Capability> = emptyList()
    private val hasEquipmentAssetsData = MutableLiveData<Boolean>()

    /**
     * Vehicle ids whose trip refresh is still running, so watchVehicle ignores repeat requests
     * until the refresh callback removes the id.
     */
    private val selectedVehicleIds: MutableList<String> = ArrayList()

    /**
     * A new instance is created for each call because these Rx observers accept only one
     * subscription.
     */
    private class SilentCompletableObserver : DisposableCompletableObserver() {
        override fun onComplete() {
            // ignore
        }

        override fun onError(e: Throwable) {
            // ignore
        }
    }

    private fun fetchEquipmentStates(items: List<FleetItem>) {
        val subscriber = SilentCompletableObserver()
        performFilterUseCase.execute(subscriber, Pair(items, equipmentLiveStateCallback))
    }

    private fun addSelectedPeripheral(peripheral: Peripheral) {
        // Only peripherals that match a known mini asset are selected
        if (equipmentAssetsData.value?.filterMinis()?.firstOrNull { getEquipmentNumber(it as EquipmentAsset).toString() == peripheral.id } != null) {
            // Example: selections A, B, C, B give the list [A, B, C, B], which reverses to [B, C,
            // B, A]; distinctBy then posts [B, C, A].
            selectedPeripherals.add(peripheral)
            // Most recent selection first, one entry per peripheral id
            peripheralsData.updateValue(selectedPeripherals.reversed().distinctBy { it.id })
        }
    }

    /**
     * The empty list is posted and the backing list is replaced, so later selections start from
     * nothing.
     */
    fun clearPeripherals() {
        peripheralsData.updateValue(emptyList())
        selectedPeripherals = ArrayList()
    }

    /**
     * selectedVehicleIds is left as is, so an id still in it cannot be watched again until its
     * refresh callback removes it.
     */
    fun clearTrips() {
        tripUseCase.dispose()
    }

    /**
     * Example: with immediate false, the first equipment and mini load fires after 600 s and the
     * other three timers fire after 60 s; with immediate true, every timer fires at once and then
     * keeps its period.
     */
    fun startPolling(immediate: Boolean) {
        val delaySeconds = (if (immediate) 0L else 60L)
        val delayAssetsSeconds = (if (immediate) 0L else 600L)

        // Each call adds four more timers alongside any already running; stopPolling and onCleared
        // cancel them by clearing disposables.
        disposables.addAll(
                Observable.interval(delayAssetsSeconds, 600, TimeUnit.SECONDS).subscribe {
                    assetsRepository.loadEquipment(
                        DeviceType.EQUIPMENT,
                        page = 1,
                        pageSize = 1000,
                        clear = true
                    )

                    assetsRepository.loadEquipment(
                        DeviceType.MINI,
                        page = 1,
                        pageSize = 1000,
                        clear = true
                    )
                },
                Observable.interval(delaySeconds, 60, TimeUnit.SECONDS).subscribe {
                    assetsLocationRepository.syncEquipmentLocations(1000, 0)
                },
                Observable.interval(delaySeconds, 60, TimeUnit.SECONDS).subscribe {
                    assetsRepository.loadVehicles(page = 1, pageSize = 1000, clear = true)
                },
                Observable.interval(delaySeconds, 10, TimeUnit.SECONDS)
                        .subscribe {
                            assetsLocationRepository.syncVehicleStates(1000, 0)
                        }
        )
    }

    /**
     * Runs the same equipment, mini and vehicle loads as the timers, once, without syncing
     * locations or states.
     */
    fun refreshAll() {
        assetsRepository.loadEquipment(
            DeviceType.EQUIPMENT,
            page = 1,
            pageSize = 1000,
            clear = true
        )
        assetsRepository.loadEquipment(
            DeviceType.MINI,
            page = 1,
            pageSize = 1000,
            clear = true
        )
        assetsRepository.loadVehicles(page = 1, pageSize = 1000, clear = true)
    }

    fun getEquipmentAssets(): LiveData<List<FleetItem>> = equipmentAssetsData

    fun getAssets(): LiveData<List<FleetItem>> = assetsData
    fun getPeripherals(): LiveData<List<Peripheral>> = peripheralsData
    fun getHasEquipmentAssets(): LiveData<Boolean> = hasEquipmentAssetsData
    fun getTrips(): LiveData<List<Trip>> = tripsData

    fun watchVehicle(vehicleId: String) {
        if (!selectedVehicleIds.contains(vehicleId)) {
            selectedVehicleIds.add(vehicleId)
            // The callback ends the watch: it frees the id for another watchVehicle call and
            // disposes the trip subscription started below.
            tripRepository.refreshTrips(vehicleId) {
                selectedVehicleIds.remove(vehicleId)
                tripUseCase.dispose()
            }
            tripUseCase.execute(object : DisposableSubscriber<List<Trip>>() {
                override fun onComplete() {}
                override fun onNext(t: List<Trip>) {
                    // Uses setValue directly, unlike the other LiveData here, so this onNext must
                    // run on the main thread.
                    tripsData.value = t
                }

                override fun onError(e: Throwable) {

                }

            }, vehicleId)
        }
    }

    fun selectPeripheral(peripheral: Peripheral) {
        addSelectedPeripheral(peripheral)
        // The peripheral is sent to the repository even when addSelectedPeripheral rejected it for
        // having no matching mini asset.
        assetsRepository.sendPeripherals(peripheralMapper.toPeripheralViews(listOf(peripheral)))
    }

    fun updateAssets(assetsList: List<FleetItem>) {
        assetsRepository.updateAddresses(assetsList)
    }

    fun loadCapabilities() {
        capabilitiesUseCase.execute(object : DisposableSingleObserver<List<Capability>>() {
            // Only stored here; an error leaves the previous list in place.
            override fun onSuccess(t: List<Capability>) {
                capabilities = t
            }

            override fun onError(e: Throwable) {

            }
        })
    }

    fun stopPolling() {
        disposables.clear()
    }

    fun loadAssets() {
        // Subscribes only while the use case holds no disposables, so repeated calls do not stack
        // a second subscriber.
        if (assetUseCase.disposables.size() == 0) {
            assetUseCase.execute(object : DisposableSubscriber<List<BaseEquipmentData>>() {
                override fun onNext(t: List<BaseEquipmentData>) {
                    // Mapping uses the selection as it is at emission time; peripherals selected
                    // later appear only after the next emission.
                    val equipmentAssets = equipmentAssetMapper.toVehicles(t.filterIsInstance(EquipmentData::class.java), selectedPeripherals)
                    val vehicleAssets = vehicleAssetMapper.toRecords(t.filterIsInstance(VehicleData::class.java))
                    // Computed from equipment items only, before the vehicle items are appended.
                    val hasEquipmentAssets = equipmentAssets.hasAnyMini()
                    hasEquipmentAssetsData.updateValue(hasEquipmentAssets)
                    // The combined list always has the equipment items first, then the vehicle
                    // items.
                    equipmentAssetsData.updateValue(equipmentAssets + vehicleAssets)
                    fetchEquipmentStates(equipmentAssets + vehicleAssets)

                }

                override fun onComplete() {}
                override fun onError(e: Throwable) {

                }

            })
        }
        // Uses the same single-subscription guard as the asset use case; this stream feeds
        // getAssets rather than getEquipmentAssets.
        if (filteredAssetsUseCase.disposables.size() == 0) {
            filteredAssetsUseCase.execute(object : DisposableObserver<List<FleetItem>>() {
                override fun onComplete() {

                }

                override fun onNext(t: List<FleetItem>) {
                    assetsData.updateValue(t)
                }

                override fun onError(e: Throwable) {

                }
            })
        }
    }

    override fun onCleared() {
        // The timers are cleared first so that no tick reaches a repository after it has been
        // disposed.
        disposables.clear()
        assetUseCase.dispose()
        assetsRepository.dispose()
        assetsLocationRepository.dispose()
        tripRepository.dispose()
        selectedVehicleIds.clear()
        tripUseCase.dispose()
        filteredAssetsUseCase.dispose()
        performFilterUseCase.dispose()
        capabilitiesUseCase.dispose()
        super.onCleared()
    }
}
