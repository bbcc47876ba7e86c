/*
 * Streams live state for a set of equipment ids from the repository and publishes only successful
 * values to stateLiveData. Each stream runs in viewModelScope and is wrapped in Resource values:
 * first a loading result, then a success for each item, or a single error built from the mapped
 * gRPC error. Starting updates again cancels the previous collection, so only one stream feeds the
 * LiveData at a time. handleResult drops loading and error results, so errors surface only through
 * analytics, and unauthenticated errors not even there.
 */
package no.lorlanor.admin.ui.dashboard.equipment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import equipment.status.EquipmentLiveState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import no.lorlanor.admin.extensions.post as updateValue
import no.lorlanor.admin.repository.EquipmentStateRepository
import no.lorlanor.admin.tools.errors.grpc.ErrorType
import no.lorlanor.admin.tools.errors.grpc.GrpcError
import no.lorlanor.admin.tools.errors.grpc.GrpcErrorMapper
import no.lorlanor.admin.ui.base.BaseViewModel
import no.lorlanor.admin.utils.AnalyticsTracker
import no.lorlanor.admin.utils.EventParam
import no.lorlanor.admin.utils.LoadState
import no.lorlanor.admin.utils.Resource

class EquipmentInputStateViewModel(
    private val repository: EquipmentStateRepository,
    private val grpcErrorHandler: GrpcErrorMapper,
    private val eventLogger: AnalyticsTracker
) : BaseViewModel() {

    private val mutableStateLiveData = MutableLiveData<EquipmentLiveState>()
    val stateLiveData: LiveData<EquipmentLiveState>
        get() = mutableStateLiveData

    private var updatesJob: Job? = null

    /**
     * Cancelling first means that replacing the ids stops the old stream before the new one
     * starts.
     */
    fun startEquipmentInputStateUpdates(ids: List<String>) {
        updatesJob?.cancel()
        updatesJob = viewModelScope.launch {
            getEquipmentLiveInputStateUpdates(ids).collect(::handleResult)
        }
    }

    /**
     * onStart emits loading before the first item. catch comes after onStart, so an upstream
     * failure becomes one error Resource whose message is the error type name, and the flow then
     * ends. conflate lets a slow collector skip straight to the newest value.
     */
    private fun getEquipmentLiveInputStateUpdates(ids: List<String>): Flow<Resource<EquipmentLiveState>> {
        return repository.fetchEquipmentStateFlow(ids)
            .mapNotNull { Resource.success(data = it) }
            .onStart { emit(Resource.loading()) }
            .catch { e -> emit(Resource.error(message = grpcErrorHandler.toGrpcError(e).also(::logError).type.name)) }
            .conflate()
    }

    /**
     * Only a SUCCESS result with non-null data updates the LiveData; every other status is
     * ignored.
     */
    private fun handleResult(result: Resource<EquipmentLiveState>) {
        when (result.status) {
            LoadState.SUCCESS -> result.data?.let { data ->
                mutableStateLiveData.updateValue(data)
            }
            else -> {}
        }
    }

    /**
     * Unauthenticated errors are not logged; a null message is logged as the text empty.
     */
    private fun logError(error: GrpcError) {
        if (error.type != ErrorType.UNAUTHENTICATED) {
            eventLogger.logEvent(
                event = "diagnostics_operating_state_error",
                EventParam("error_type", error.type),
                EventParam("error_message", error.message ?: "empty")
            )
        }
    }
}
