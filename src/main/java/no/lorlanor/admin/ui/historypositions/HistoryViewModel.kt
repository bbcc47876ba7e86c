/*
 * Loads past positions for one equipment id over a calendar range of whole days. It exposes them
 * to the UI through LiveData and logs screen and interaction events. setEquipmentId must come
 * first, because getHistoricalPositions starts no fetch while the id is empty. Each fetch runs in
 * viewModelScope and cancels the one before it. Its flow emits loading, then one of success, empty
 * or error, and updateState copies each of these into positionsState.
 */
package no.lorlanor.admin.ui.historypositions

import android.util.Range
import androidx.annotation.UiThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.asset.HistoryPosition
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import no.lorlanor.admin.di.singletons.LocationMapper
import no.lorlanor.admin.repository.HistoricalPositionRepository
import no.lorlanor.admin.tools.errors.grpc.GrpcErrorMapper
import no.lorlanor.admin.ui.base.BaseViewModel
import no.lorlanor.admin.utils.AnalyticsTracker
import no.lorlanor.admin.utils.EventParam
import no.lorlanor.admin.utils.LoadState
import no.lorlanor.admin.utils.Resource
import org.joda.time.DateTime

@InternalCoroutinesApi
open class HistoryViewModel(
    private val repository: HistoricalPositionRepository,
    private val grpcErrorHandler: GrpcErrorMapper,
    private val eventLogger: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Empty until setEquipmentId is called, and while empty no fetch starts.
     */
    private var equipmentId: String = ""

    /**
     * Holds the latest fetch, so only one collection updates state at a time.
     */
    private var fetchJob: Job? = null

    private val calendarRangeData: MutableLiveData<Range<DateTime>> = MutableLiveData()
    private val positionsState: MutableLiveData<Resource<List<HistoryPosition>>> = MutableLiveData()

    open fun getCalendarRange(): LiveData<Range<DateTime>> = calendarRangeData
    open fun getPositionsLiveData(): LiveData<Resource<List<HistoryPosition>>> = positionsState

    init {
        calendarRangeData.value = getDefaultCalendarRange()
    }

    /**
     * Covers the last 24 hours from now, for example yesterday 10:00 to today 10:00. The fetch
     * then widens this to yesterday 00:00 through today 23:59:59.999.
     */
    private fun getDefaultCalendarRange() = Range(DateTime().minusDays(1), DateTime())

    @UiThread
    private fun updateState(range: Range<DateTime>, resource: Resource<List<HistoryPosition>>) {
        // Only a success writes the range again. Loading, empty and error results change only
        // positionsState.
        when (resource.status) {
            LoadState.SUCCESS -> {
                positionsState.value = resource
                calendarRangeData.value = range
            }
            else -> {
                positionsState.value = resource
            }
        }
    }

    open fun logHistoricalLocationsLoaded(
        numberOfPoints: Int,
        unitType: String
    ) {
        eventLogger.logEvent(
            "historical_locations_loaded",
            EventParam("number_of_points", numberOfPoints),
            EventParam("unit_type", unitType)
        )
    }

    open fun logScreenLocationHistory() {
        eventLogger.logEvent("screen_location_history")
    }

    open fun logLocationListClicked() {
        eventLogger.logEvent("clicked_historical_location_list")
    }

    open fun logLocationMapClicked() {
        eventLogger.logEvent("clicked_historical_location_map")
    }

    open fun logConnectingLinesToggled(
        onOrOffValue: Boolean,
        numberOfPoints: Int
    ) {
        val toggleValue = if (onOrOffValue) "on" else "off"
        eventLogger.logEvent(
            "toggled_connecting_lines",
            EventParam("toggle_value", toggleValue),
            EventParam("number_of_points", numberOfPoints)
        )
    }

    override fun onCleared() {
        repository.dispose()
    }

    /**
     * Makes one repository call. Its result becomes empty when the location count is zero, or
     * otherwise a success with the mapped locations. Loading is emitted first. Exceptions from the
     * call or the mapping turn into one error named after the gRPC error type, and the flow then
     * ends. distinctUntilChanged drops a result equal to the one just before it.
     */
    open fun fetchHistoricalPositionListFlow(
        equipmentId: String,
        startDate: DateTime,
        endDate: DateTime
    ): Flow<Resource<List<HistoryPosition>>> {
        return flow {
            val response = repository.fetchHistoricalLocations(
                equipmentId,
                startDate,
                endDate
            )
            emit(response)
        }
            .mapNotNull {
                val positionsList = it.locationsList
                val locationsCount = it.locationsCount
                val totalSize = it.totalSize
                // The decision uses the reported locationsCount, not the size of locationsList.
                if(locationsCount == 0)
                    Resource.empty()
                else {
                    // The total size is only passed on when it exceeds 1500 points
                    val infoMessage = if (totalSize > 1500) totalSize.toString() else null
                    val result = LocationMapper.toLocations(positionsList)
                    Resource.success(result, infoMessage)
                }
            }
            .onStart { emit(Resource.loading()) }
            .catch { emit(Resource.error(
                message = grpcErrorHandler.toGrpcError(it).type.name
            ))
            }
            .distinctUntilChanged()
    }

    /**
     * The range is published and the old job is cancelled even when no new fetch can start.
     */
    open fun getHistoricalPositions(
        calendarRange: Range<DateTime> = getDefaultCalendarRange(),
        callback: PositionsListener
    ) {
        calendarRangeData.value = calendarRange
        fetchJob?.cancel()
        if (equipmentId.isNotEmpty()) {
            fetchJob = viewModelScope.launch {
                // The lower bound moves to midnight, so 09:10 on the first day becomes 00:00.
                val startDate = calendarRange.lower.withTimeAtStartOfDay()
                // The end moves to the last millisecond of the upper day. For example 09:10:30
                // becomes 23:59:59.999 on the same day.
                val endDate = calendarRange.upper.withTime(23, 59, 59, 999)
                fetchHistoricalPositionListFlow(equipmentId, startDate, endDate).collect {
                    updateState(calendarRange, it)
                }
            }
        }
    }

    /**
     * Address lookup and the result both go to the repository, which gets the listener.
     */
    open fun exportHistoryPositions(historyPositions: List<HistoryPosition>, callback: PositionsListener) {
        repository.resolveAddresses(historyPositions, callback)
    }

    open fun setEquipmentId(equipmentId: String) {
        this.equipmentId = equipmentId
    }

    open fun logDateRangeSelected(
        daysSelected: Int,
        daysToCurrentDate: Int,
        unitType: String
    ) {
        eventLogger.logEvent(
            "date_range_selected",
            EventParam("number_of_days_selected", daysSelected),
            EventParam("number_of_days_to_current_date", daysToCurrentDate),
            EventParam("unit_type", unitType)
        )
    }
}
