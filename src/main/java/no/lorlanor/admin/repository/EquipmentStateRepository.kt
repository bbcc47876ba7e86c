/*
 * Requests input operating states for a list of equipment ids over gRPC and exposes the streamed
 * responses as a flow of live equipment states. fetchEquipmentStateFlow builds the request and
 * makes the stub call. It then wraps the response flow in EquipmentStateFlow. Collecting that flow
 * collects the upstream through a nested collector, which runs each response through the mapper
 * before passing it downstream.
 */
package no.lorlanor.admin.repository

import Mobile.Api.Contracts.Equipment.V1.EquipmentServiceGrpcKt.EquipmentServiceCoroutineStub
import Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateRequest
import Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponse
import equipment.status.EquipmentLiveState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.lorlanor.admin.di.singletons.OperatingStateMapper

class EquipmentStateRepository(
    private val equipmentService: EquipmentServiceCoroutineStub,
    private val equipmentLiveStateMapper: OperatingStateMapper,
) {

    fun fetchEquipmentStateFlow(ids: List<String>): Flow<EquipmentLiveState?> {
        val request = GetInputsOperatingStateRequest
            .newBuilder()
            .addAllEquipmentIds(ids)
            .build()
        val inputsOperatingState = equipmentService.getInputsOperatingState(request)
        return EquipmentStateFlow(inputsOperatingState)
    }

    private inner class EquipmentStateFlow(
        private val upstream: Flow<GetInputsOperatingStateResponse>
    ) : Flow<EquipmentLiveState?> {
        /**
         * Every collection wraps the downstream collector in a new adapter and collects the
         * upstream through it.
         */
        override suspend fun collect(collector: FlowCollector<EquipmentLiveState?>) {
            upstream.collect(EquipmentStateCollector(collector))
        }

        private inner class EquipmentStateCollector(private val collector: FlowCollector<EquipmentLiveState?>) :
            FlowCollector<GetInputsOperatingStateResponse> {

            // Responses that cannot be mapped are skipped
            override suspend fun emit(value: GetInputsOperatingStateResponse) {
                // The return only ends this emit call, so later responses still flow; although the
                // flow type admits null, this path only ever emits non-null states.
                val equipmentLiveState: EquipmentLiveState =
                    equipmentLiveStateMapper.toEquipmentStates(value) ?: return
                collector.emit(equipmentLiveState)
            }

        }

    }
}
