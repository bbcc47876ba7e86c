/*
 * Loads sensor readings for one piece of equipment, maps stored entities to display models and
 * publishes them, with loading and error flags, as LiveData. fetchReadings follows the
 * repository's ongoing sensor-data stream, while refreshReadings runs a single request and raises
 * the loading flag around it. Both paths deliver results through postReadings and failures through
 * handleError, and both register their subscriptions in the base class's disposables.
 */
package no.lorlanor.admin.ui.sensorReadings

import androidx.lifecycle.MutableLiveData
import equipment.status.EquipmentSensorDataModel as EquipmentSensorData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import no.lorlanor.admin.data.room.entity.SensorDataEntity
import no.lorlanor.admin.data.room.factory.DiagnosticMapper
import no.lorlanor.admin.repository.AssetInteractor
import no.lorlanor.admin.ui.base.BaseViewModel
import no.lorlanor.admin.utils.AnalyticsTracker

class SensorReadingsViewModel(
    private val assetsRepository: AssetInteractor,
    private val sensorDataEntityToModelMapper: DiagnosticMapper,
    private val eventLogger: AnalyticsTracker
) : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()
    val readings = MutableLiveData<List<EquipmentSensorData>>()
    val error = MutableLiveData<Throwable>()

    init {
        // Starts the loading flag at false so observers see a defined state before any request
        // runs.
        postLoading(false)
    }

    /**
     * The Boolean returned is whatever disposables.add reports for the new subscription.
     */
    fun fetchReadings(equipmentId: String): Boolean = disposables.add(
        assetsRepository.observeSensorData(equipmentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ postReadings(it) }, ::handleError)
    )

    fun refreshReadings(equipmentId: String) {
        disposables.add(
            assetsRepository.fetchEquipmentSensorData(equipmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { postLoading(true) }
                .doOnEvent { _, _ -> postLoading(false) }
                // A successful refresh clears any previously reported error
                .doOnSuccess { error.postValue(null) }
                .subscribe({ postReadings(it) }, ::handleError)
        )
    }

    fun trackScreenView() {
        eventLogger.logEvent("screen_sensor_readings")
    }

    private fun handleError(error: Throwable) {
        this.error.postValue(error)
    }

    /**
     * Sets the value directly rather than posting it, which relies on the main-thread observeOn in
     * both callers; an empty result becomes an empty list without calling the mapper.
     */
    private fun postReadings(result: List<SensorDataEntity>) {
        if (result.isEmpty()) {
            readings.value = emptyList()
        } else {
            readings.value = result.asSequence().map { sensorDataEntityToModelMapper.map(it) }.toList()
        }
    }

    private fun postLoading(isLoading: Boolean) {
        loading.postValue(isLoading)
    }
}
