/*
 * Keeps the local database of equipment, Mini units and vehicles in step with the server, and
 * fills in missing street addresses by reverse geocoding. Paged loads add each page's mapped
 * entities to an in-memory list and write them through the DAOs on an io thread. They then call
 * themselves for the next page while pages come back full. Stored rows missing from that list are
 * deleted only on the final short page, and equipment loads then re-sync filter tags.
 * Subscriptions go into per-type composites from assetsDisposableHolder or two local composites,
 * and dispose() clears them all.
 */
package no.lorlanor.admin.repository

import android.location.Address
import android.location.Geocoder
import app.asset.FleetItem
import app.asset.Vehicle
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import no.lorlanor.admin.extensions.getAddressLine2
import no.lorlanor.admin.extensions.getAddressLine1
import no.lorlanor.admin.c.a.api.CapabilitiesApi
import no.lorlanor.admin.c.a.api.PeripheralApi
import no.lorlanor.admin.c.a.api.VehicleApi
import no.lorlanor.admin.dto.DeviceType
import no.lorlanor.admin.dto.IdsDto
import no.lorlanor.admin.dto.list.ItemsDto
import no.lorlanor.admin.data.network.api.dto.common.ItemList as BaseResponseDto
import no.lorlanor.admin.data.network.api.dto.unit.Unit as EquipmentDto
import no.lorlanor.admin.c.a.mapper.LegendMapper
import no.lorlanor.admin.c.a.mapper.ReportMapper
import no.lorlanor.admin.c.a.mapper.SettingsMapper
import no.lorlanor.admin.c.a.mapper.VehicleMapper
import no.lorlanor.admin.c.a.mapper.VehicleWithLocation
import no.lorlanor.admin.c.a.mapper.ZoneMapper
import no.lorlanor.admin.data.room.dao.EquipmentDao
import no.lorlanor.admin.data.room.dao.FilterDao
import no.lorlanor.admin.data.room.dao.LocationDao
import no.lorlanor.admin.data.room.dao.VehicleDao
import no.lorlanor.admin.data.room.entity2.EquipmentAddressTuple
import no.lorlanor.admin.data.room.entity2.VehicleAddressTuple
import no.lorlanor.admin.data.room.entity2.VehicleEntity
import no.lorlanor.admin.data.room.entity2.VehicleLocationEntity
import no.lorlanor.admin.data.room.entity.EquipmentEntity
import no.lorlanor.admin.data.room.entity.SensorDataEntity
import no.lorlanor.admin.session.capability.Capability as ZoneCapability
import no.lorlanor.admin.vehicle.telemetry.PeripheralData
import no.lorlanor.admin.tools.errors.ExistingAddressException
import no.lorlanor.admin.tools.errors.NoAddressForLocationException
import no.lorlanor.admin.utils.AnalyticsTracker
import no.lorlanor.admin.utils.DisposableManager
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class AssetInteractor(private val assetsService: VehicleApi,
                      private val peripheralService: PeripheralApi,
                      private val capabilitiesService: CapabilitiesApi,
                      private val capabilitiesMapper: ZoneMapper,
                      private val equipmentDao: EquipmentDao,
                      private val equipmentWithSensorDataDAO: FilterDao,
                      private val equipmentSensorDataDtoMapper: LegendMapper,
                      private val vehicleDao: VehicleDao,
                      private val vehicleLocationDao: LocationDao,
                      private val geocoder: Geocoder,
                      private val peripheralDtoMapper: SettingsMapper) {

    /**
     * These four lateinit members must be set before dispose, updateAddresses, sendPeripherals or
     * the load methods run, or they throw UninitializedPropertyAccessException.
     */
    lateinit var equipmentEntityMapper: ReportMapper
    lateinit var vehicleEntityMapper: VehicleMapper
    lateinit var eventLogger: AnalyticsTracker
    lateinit var assetsDisposableHolder: DisposableManager

    /**
     * Holds only sendPeripherals subscriptions; fallbackDisposables is only ever cleared, in
     * dispose().
     */
    private val peripheralDisposables = CompositeDisposable()
    private val fallbackDisposables = CompositeDisposable()

    /**
     * Accumulates mapped entities across pages of one load run; only EQUIPMENT and MINI are keys,
     * so the !! in loadEquipment throws for any other type.
     */
    private val equipmentByType = mutableMapOf<DeviceType, MutableList<EquipmentEntity>>(
        DeviceType.EQUIPMENT to mutableListOf(), DeviceType.MINI to mutableListOf())
    /**
     * True when the latest page for that type was full, which tells loadEquipment not to delete
     * stored rows yet.
     */
    private val loadedByType = mutableMapOf(DeviceType.EQUIPMENT to false, DeviceType.MINI to false)

    /**
     * Vehicle counterpart of loadedByType, shared by every page of a loadVehicles run.
     */
    private var vehiclesLoaded = false
    private val vehicleWrappers = mutableListOf<VehicleWithLocation>()

    /**
     * The two local composites are cleared rather than disposed, so they accept new subscriptions
     * afterwards.
     */
    fun dispose() {
        assetsDisposableHolder.clear()
        peripheralDisposables.clear()
        fallbackDisposables.clear()
    }

    /**
     * Pairs an asset with the geocoded address that updateAddresses later passes to the DAO count
     * calls.
     */
    class AssetAddress(val asset: FleetItem, val address: Address)

    /**
     * Emits only for assets with no stored address; a stored address makes the validator throw
     * ExistingAddressException, so geocoding is skipped and the Single fails.
     */
    fun getAssetAddress(asset: FleetItem, latitude: Double, longitude: Double): Single<AssetAddress> {
        return if (asset is Vehicle) {
            // A DAO error becomes a default-constructed tuple, which then goes through the same
            // validator as a real row.
            equipmentDao.observeEquipmentInfo(asset.itemId)!!
                .onErrorReturnItem(EquipmentAddressTuple())
                .map(EquipmentAddressValidator)
                .flatMap { reverseGeocode(latitude, longitude).map { AssetAddress(asset, it) } }
        } else {
            vehicleDao.observeVehicleAddress(asset.itemId)
                .onErrorReturnItem(VehicleAddressTuple())
                .map(VehicleAddressValidator)
                .flatMap { reverseGeocode(latitude, longitude).map { AssetAddress(asset, it) } }
        }
    }

    /**
     * Drops emissions while the subscriber is still busy, so a slow consumer sees only some
     * intermediate lists.
     */
    fun observeSensorData(equipmentId: String): Flowable<List<SensorDataEntity>> = equipmentWithSensorDataDAO.observeTags(equipmentId).onBackpressureDrop()

    fun observeAllEquipment(): Flowable<List<EquipmentEntity>> = equipmentDao.observeAllEquipments()

    /**
     * Runs synchronously on the calling thread, unlike the observe methods here.
     */
    fun getTagsFor(equipmentId: String): List<SensorDataEntity> = equipmentWithSensorDataDAO.getTagsForVehicle(equipmentId)

    fun observeAllVehicles(): Flowable<List<VehicleEntity>> = vehicleDao.observeVehicleList()

    /**
     * Every asset must have a non-null location; the !! is evaluated while the list of Singles is
     * built, so a missing one throws in the caller before anything is subscribed.
     */
    fun updateAddresses(assetsList: List<FleetItem>) {
        // mergeDelayError lets the other assets finish when one fails, for example with
        // ExistingAddressException or NoAddressForLocationException, and reports the errors only
        // at the end.
        val addressUpdates = Single.mergeDelayError(assetsList.map {
            getAssetAddress(it, it.location!!.latLng.latitude, it.location!!.latLng.longitude)
        }).flatMapSingle {
            if (it.asset is Vehicle) {
                equipmentDao.countEquipments(it.asset.itemId, it.address.getAddressLine1(), it.address.getAddressLine2())
            } else {
                vehicleDao.countVehicles(it.asset.itemId,  it.address.getAddressLine1(), it.address.getAddressLine2())
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread(), true)

        // All errors are swallowed and the count results are ignored.
        val disposable = addressUpdates.subscribeBy(onError = SilentAssetError, onNext = NoOpIntegerConsumer)

        assetsDisposableHolder.add(DisposableManager.DisposableType.ADDRESS, disposable)
    }

    fun sendPeripherals(peripheralsData: List<PeripheralData>) {
        eventLogger.logEvent("mini_relay_sent")
        val list = peripheralDtoMapper.toSettingsDtos(peripheralsData)

        // Errors from the post are ignored, and there is no retry.
        val request = peripheralService.postDetectedPeripherals(ItemsDto(list))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val disposable = request.subscribeBy(onError = SilentPostError)

        peripheralDisposables.add(disposable)
    }

    /**
     * The network call runs on io, and the mapped zones are delivered on the main thread.
     */
    fun getCapabilities(): Single<List<ZoneCapability>> = capabilitiesService.getCapabilities()
            .map { capabilitiesMapper.mapZones(it.items) }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * No scheduler is set here, so the caller's subscription decides which thread runs the DAO
     * writes in doOnSuccess.
     */
    fun fetchEquipmentSensorData(equipmentId: String)
        : Single<List<SensorDataEntity>> = assetsService.postSensorData(IdsDto(listOf(equipmentId)))
            .map(equipmentSensorDataDtoMapper::mapLegends)
            .doOnSuccess {
                // An empty result calls deleteAllFilterTags instead of inserting nothing.
                if (it.isNotEmpty()) {
                    equipmentWithSensorDataDAO.insertTags(it)
            } else {
                equipmentWithSensorDataDAO.deleteAllFilterTags()
            }
    }

    fun observeLocations(): Single<List<VehicleLocationEntity>> = vehicleLocationDao.observeLocations()

    /**
     * Sends every stored equipment id in one request, so it refreshes tags for the whole table,
     * not just the page just loaded.
     */
    private fun syncFilterTags(): Completable {
        return equipmentDao.observeEquipmentIds()
            .flatMap { assetsService.postSensorData(IdsDto(it)) }
            .map(equipmentSensorDataDtoMapper::mapLegends)
            .doOnSuccess { equipmentWithSensorDataDAO.insertTags(it) }
            .ignoreElement()
    }

    /**
     * Both branches ask only for active units; anything other than EQUIPMENT is requested as the
     * Mini type.
     */
    private fun getUnitTypeSingleCall(itemType: DeviceType, page: Int, pageSize: Int): Single<BaseResponseDto<EquipmentDto>> {
        return if (itemType == DeviceType.EQUIPMENT) {
            assetsService.getEquipmentList(page = page, pageSize = pageSize, isActive = true)
        } else {
            assetsService.getEquipmentList(listOf("Mini"), page, pageSize, true)
        }
    }

    /**
     * Page results pile up in equipmentByType until a short page ends the run. For example, with
     * pageSize 50, page 0 returns 50 items, so nothing is removed and page 1 loads. Page 1 returns
     * 20, so stored ids outside those 70 are removed and the list is cleared. If the total is an
     * exact multiple of 50, an empty final page does the removal.
     */
    fun loadEquipment(itemType: DeviceType, page: Int, pageSize: Int, clear: Boolean = false) {

        var size = 0

        val disposableType = if (itemType == DeviceType.EQUIPMENT) {
            DisposableManager.DisposableType.EQUIPMENT
        } else {
            DisposableManager.DisposableType.MINI
        }
        val compositeDisposable = assetsDisposableHolder.getComposite(disposableType)
        // Clearing cancels any page chain still running for this type, so two runs don't append to
        // the same list.
        if (clear) {
            compositeDisposable.clear()
            equipmentByType[itemType]?.clear()
        }
        // retry(3) resubscribes to the request, allowing up to four attempts before
        // LogEquipmentError runs.
        val subscription = getUnitTypeSingleCall(itemType, page, pageSize)
            .retry(3)
            .map {
                // size is written here on the io thread and read in onComplete on the main thread.
                size = it.items.size
                equipmentByType[itemType]?.addAll(it.items.map(equipmentEntityMapper::toReportEntity))
                loadedByType[itemType] = size == pageSize

                // Passes on the shared list itself, not a copy, so ItemChanges sees every page
                // loaded so far.
                equipmentByType[itemType]!!
            }
            .flatMap { equipments ->
                val queryFlowable = if (itemType == DeviceType.MINI) {
                    // MINI reads through getAllEquipments and EQUIPMENT through observeEquipments,
                    // so the removal candidates depend on which query each type uses.
                    equipmentDao.getAllEquipments()
                } else {
                    equipmentDao.observeEquipments()
                }

                queryFlowable.map {
                    // Only after the last (partial) page are stored items missing from the server removed
                    val itemIdsToRemove = if (loadedByType[itemType] == true) {
                        arrayListOf<String>()
                    } else {
                        it.map(EquipmentEntity::id).toMutableList().apply {
                            removeAll(equipments.map(EquipmentEntity::id))
                        }
                    }

                    // The first argument carries every accumulated entity, not just this page, so
                    // earlier pages are written again on each call.
                    ItemChanges(equipments, it.filter { i -> i.id in itemIdsToRemove })
                }
            }
            .flatMapCompletable { changes ->
                Completable.fromCallable { equipmentDao.applyEquipmentChanges(changes) }
            }
            .andThen(syncFilterTags())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = LogEquipmentError,
                onComplete = {
                    // A full page means more items may follow
                    if (size == pageSize) {
                        // The next page is requested without clear, so it keeps adding to the same
                        // list and composite.
                        loadEquipment(itemType, page +1, pageSize)
                    } else {
                        // The list is emptied only after the database write, because ItemChanges
                        // held the same list reference.
                        equipmentByType[itemType]?.clear()
                    }
                })

        compositeDisposable.add(subscription)
    }

    /**
     * Works page by page like loadEquipment, but stores VehicleWithLocation wrappers and runs no
     * tag sync afterwards.
     */
    fun loadVehicles(page: Int, pageSize: Int, clear: Boolean = false) {
        if (clear) {
            assetsDisposableHolder.clear(DisposableManager.DisposableType.VEHICLE)
            vehicleWrappers.clear()
        }

        var size = 0
        assetsDisposableHolder.add(
            DisposableManager.DisposableType.VEHICLE,
            assetsService.getVehicles(page, pageSize)
                .retry(3)
                .map {
                    size = it.items.size
                    vehicleWrappers.addAll(it.items.map(this.vehicleEntityMapper::toVehicleState))

                    // Goes false on the first short page, which is the only page that triggers
                    // removals.
                    vehiclesLoaded = size == pageSize

                    vehicleWrappers
                }
                .flatMap { vehicleLocations ->
                    vehicleDao.observeVehicles().map {
                        // Removal compares only the vehicle entities inside the wrappers against
                        // the stored VehicleEntity ids.
                        val vehiclesToAdd = vehicleLocations.map { it.vehicleEntity }
                        val itemIdsToRemove = if (vehiclesLoaded) {
                            arrayListOf<String>()
                        } else {
                            it.map(VehicleEntity::id).toMutableList().apply {
                                removeAll(vehiclesToAdd.map(VehicleEntity::id))
                            }
                        }

                        ItemChanges(vehicleLocations, it.filter { i -> i.id in itemIdsToRemove })
                    }
                }
                .flatMapCompletable { changes ->
                    Completable.fromCallable { vehicleDao.updateVehicles(changes) }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = LogVehicleError,
                    onComplete = {
                        if (size == pageSize) {
                            // Runs only after updateVehicles has completed for this page.
                            loadVehicles(page + 1, pageSize)
                        } else {
                            vehicleWrappers.clear()
                        }
                    }))
    }

    /**
     * Geocoder.getFromLocation blocks, so the subscriber must pick a background scheduler, as
     * updateAddresses does with io. An exception thrown in the create block is delivered as
     * onError.
     */
    private fun reverseGeocode(latitude: Double, longitude: Double): Single<Address> {
        return Single
            .create { emitter ->
                val address = geocoder.getFromLocation(latitude, longitude, 1)?.firstOrNull()
                if (address == null) {
                    emitter.onError(NoAddressForLocationException())
                } else {
                    emitter.onSuccess(address)
                }
            }
    }

    /**
     * Logs a fixed message and drops the throwable.
     */
    private object LogEquipmentError : (Throwable) -> Unit {
        override fun invoke(t: Throwable) {
            Timber.d("error equipment")
        }
    }

    /**
     * Like LogEquipmentError, the throwable's details are not logged.
     */
    private object LogVehicleError : (Throwable) -> Unit {
        override fun invoke(t: Throwable) {
            Timber.d("error vehicles")
        }
    }

    private object SilentPostError : (Throwable) -> Unit {
        override fun invoke(t: Throwable) = Unit
    }

    private object SilentAssetError : (Throwable) -> Unit {
        override fun invoke(t: Throwable) = Unit
    }

    /**
     * Discards the count each flatMapSingle step returns, so the subscription's only effect is the
     * DAO calls themselves.
     */
    private object NoOpIntegerConsumer : (Int) -> Unit { override fun invoke(t: Int) = Unit }

    // Fails when an address is already stored, so only assets without one get geocoded
    private object EquipmentAddressValidator : Function<EquipmentAddressTuple, Unit> {
        override fun apply(it: EquipmentAddressTuple) {
            if (it.addressLine1.isNullOrEmpty() && it.addressLine2.isNullOrEmpty()) {
                return
            } else {
                throw ExistingAddressException()
            }
        }
    }

    /**
     * Applies the same check as EquipmentAddressValidator to the vehicle tuple, so both address
     * lines must be null or empty for the Single to continue.
     */
    private object VehicleAddressValidator : Function<VehicleAddressTuple, Unit> {
        override fun apply(it: VehicleAddressTuple) {
            if (it.addressLine1.isNullOrEmpty() && it.addressLine2.isNullOrEmpty()) {
                return
            } else {
                throw ExistingAddressException()
            }
        }
    }
}
