/*
 * Tracks vehicles on a map. startTracking polls each vehicle's location on a timer. The first
 * finished poll, whether it succeeds or fails, starts one path fetch through processVehicle.
 * fetchPath publishes the resulting Path to pathLiveData and retries only PathException.
 * vehicleDisposables, fetchingFlags and startDates are keyed by itemId and shared by every method:
 * membership in vehicleDisposables means a vehicle is tracked. stopTracking and reset tear that
 * state down. reset also emits clearSignal. When FlagStore.debugEnabled is set, timestamped text
 * is pushed to vehiclesLog and pathLog.
 */
package no.lorlanor.admin.ui.dashboard.equipment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.asset.VehicleAsset
import app.ui.ext.runDelayed
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import no.lorlanor.admin.model.path.Path as Path2
import no.lorlanor.admin.repository.PathProcessor
import no.lorlanor.admin.di.ops.AssetLocationUseCase
import no.lorlanor.admin.di.ops.VehicleLocationUseCase
import no.lorlanor.admin.extensions.post as updateValue
import no.lorlanor.admin.ui.base.BaseViewModel
import no.lorlanor.admin.utils.DateUtils2
import no.lorlanor.admin.utils.FlagStore
import java.util.Date
import java.util.concurrent.TimeUnit
import timber.log.Timber

open class VehiclePathViewModel(
    private val vehiclePathUseCase: VehicleLocationUseCase,
    private val vehicleLocationUseCase: AssetLocationUseCase
) : BaseViewModel() {

    /**
     * Must be assigned before any tracking or path result arrives, since processVehicle, fetchPath
     * and the debug logs read it. An unset lateinit throws on access.
     */
    open lateinit var dateUtil: DateUtils2

    /**
     * Only read through getScheduler(), so an override of that method replaces this value.
     */
    private var scheduler: Scheduler = Schedulers.computation()
    private val pathLiveData = MutableLiveData<Path2>()
    private val clearSignal = MutableLiveData<Unit>()
    private val vehiclesLog = MutableLiveData<String>()
    private val pathLog = MutableLiveData<String>()
    /**
     * Filled with driverName, not itemId, and only in debug mode. It feeds only the vehicles log
     * text.
     */
    private val trackedVehicleIds = linkedSetOf<String>()

    private val disposables2 = CompositeDisposable()
    /**
     * Presence of an itemId key is the "tracked" test used by fetchPath and startTracking.
     */
    private val vehicleDisposables = linkedMapOf<String, Disposable>()
    /**
     * True while a path request is outstanding. It blocks a second concurrent fetch for the same
     * vehicle.
     */
    private val fetchingFlags = linkedMapOf<String, Boolean>()
    /**
     * Never cleared by reset or stopTracking, so a vehicle tracked again starts from its last
     * stored date.
     */
    private var startDates: MutableMap<String, Date> = linkedMapOf()

    private fun processVehicle(vehicle: VehicleAsset) {
        // With no stored date, this falls back to the vehicle's location time. The !! throws if
        // location or locatedAt is null.
        val startDate = startDates[vehicle.itemId] ?: vehicle.location?.locatedAt!!
        // Start dates past the check are replaced by one minute before now
        val effectiveStartDate = if (dateUtil.isOlderThanOneMinute(startDate)) {
            Date(Date().time - 60000)
        } else {
            startDate
        }
        fetchPath(vehicle.itemId, effectiveStartDate)

        Timber.d("started Processing vehicle: ${vehicle.itemId}")
    }

    open fun fetchPath(vehicleId: String, startLocationDate: Date) {
        // Untracked vehicles are ignored, so a delayed retry that fires after stopTracking does
        // nothing.
        if (vehicleDisposables.keys.contains(vehicleId).not()) return
        if (fetchingFlags[vehicleId] == true) return
        // Stored before the request, so the next processVehicle for this vehicle reuses this date.
        startDates[vehicleId] = startLocationDate
        fetchingFlags[vehicleId] = true
        vehiclePathUseCase.execute(
            object : DisposableSingleObserver<Path2>() {
                override fun onSuccess(t: Path2) {
                    val time = dateUtil.format2(Date(), "HH:mm:ss")
                    val log = "[$time] path: ${t.locations.map {
                        dateUtil.format2(
                            it.timestamp,
                            "HH:mm:ss"
                        )
                    }}"
                    Timber.d(log)
                    fetchingFlags[vehicleId] = false
                    pathLiveData.value = t
                    if (FlagStore.debugEnabled) {
                        pathLog.updateValue(log)
                    }
                }

                override fun onError(e: Throwable) {
                    // Only PathException retries. It waits 2000 and then repeats with the same
                    // start date, clearing the flag first because fetchPath would otherwise return
                    // at its in-flight check. Any other error leaves the flag true, blocking later
                    // fetches until stopTracking or reset removes it.
                    when (e) {
                        is PathProcessor.PathException -> {
                            runDelayed(2000) {
                                fetchingFlags[vehicleId] = false
                                fetchPath(vehicleId, startLocationDate)
                            }
                        }
                    }

                    Timber.d("get path error: $vehicleId - ${e.javaClass.canonicalName}")
                    if (FlagStore.debugEnabled) {
                        val time = dateUtil.format2(Date(), "HH:mm:ss")
                        pathLog.updateValue("[$time] path: NOT AVAILABLE")
                    }
                }
            },
            VehicleLocationUseCase.VehicleLocationParams(
                vehicleId,
                startLocationDate
            )
        )
    }

    /**
     * disposables2.clear() disposes every polling subscription. The maps are emptied as well, so
     * tracking can begin again from scratch.
     */
    open fun reset() {
        fetchingFlags.clear()
        disposables2.clear()
        vehicleDisposables.clear()
        vehiclePathUseCase.dispose()
        trackedVehicleIds.clear()
        clearSignal.value = Unit
    }

    open fun stopTracking(vehicleList: List<VehicleAsset>) {
        for (vehicle in vehicleList) {
            vehicleDisposables[vehicle.itemId]?.let {
                // CompositeDisposable.remove also disposes the subscription, which stops this
                // vehicle's polling.
                disposables2.remove(it)
            }
            vehicleDisposables.remove(vehicle.itemId)
            // Removed by driverName, matching how startTracking adds it.
            trackedVehicleIds.remove(vehicle.driverName)
            fetchingFlags.remove(vehicle.itemId)
            Timber.d("stopped Processing vehicle: ${vehicle.itemId}")
            if (FlagStore.debugEnabled) {
                val time = dateUtil.format2(Date(), "HH:mm:ss")
                val log = "[$time] path: null"
                vehiclesLog.updateValue("[$time] vehicles: $trackedVehicleIds")
                pathLog.updateValue(log)
            }
        }
    }

    open fun startTracking(vehicleList: List<VehicleAsset>) {
        for (vehicle in vehicleList) {
            // Already-tracked vehicles are skipped, so repeated calls or duplicates in the list
            // never start a second poller.
            if (vehicleDisposables.keys.contains(vehicle.itemId).not()) {
                // Path processing is started once, after the first location update finishes
                var retry = true
                // The first tick is immediate, then one follows every 10 seconds, e.g. at 0, 10
                // and 20 s.
                val fetchLocationsForVehicleDisposable = Observable.interval(0, 10, TimeUnit.SECONDS, getScheduler())
                    .subscribe {
                        vehicleLocationUseCase.execute(object : DisposableCompletableObserver() {
                            override fun onComplete() {
                                if (retry) {
                                    retry = false
                                    processVehicle(vehicle)
                                }
                            }

                            override fun onError(e: Throwable) {
                                if (retry) {
                                    retry = false
                                    processVehicle(vehicle)
                                }
                            }

                        }, vehicle.itemId)
                    }
                vehicleDisposables[vehicle.itemId] = fetchLocationsForVehicleDisposable
                disposables2.add(fetchLocationsForVehicleDisposable)

                if (FlagStore.debugEnabled) {
                    trackedVehicleIds.add(vehicle.driverName)
                }
            }
        }
        if (FlagStore.debugEnabled) {
            val time = dateUtil.format2(Date(), "HH:mm:ss")
            vehiclesLog.updateValue("[$time] vehicles: $trackedVehicleIds")
        }
    }

    /**
     * Disposes all polling and clears state when the ViewModel is destroyed.
     */
    override fun onCleared() {
        reset()
        super.onCleared()
    }

    open fun getClearSignal(): LiveData<Unit> = clearSignal

    open fun getPathLiveData(): LiveData<Path2> = pathLiveData

    open fun getVehiclesLog(): LiveData<String> = vehiclesLog

    open fun getPathLog(): LiveData<String> = pathLog

    open fun getScheduler(): Scheduler = this.scheduler
}
