package Mobile.Api.Contracts.Equipment.V1

import io.grpc.CallOptions
import io.grpc.CallOptions.DEFAULT
import io.grpc.Channel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.ServerServiceDefinition
import io.grpc.ServerServiceDefinition.builder
import io.grpc.ServiceDescriptor
import io.grpc.Status.UNIMPLEMENTED
import io.grpc.StatusException
import io.grpc.kotlin.AbstractCoroutineServerImpl
import io.grpc.kotlin.AbstractCoroutineStub
import io.grpc.kotlin.ClientCalls.serverStreamingRpc
import io.grpc.kotlin.ClientCalls.unaryRpc
import io.grpc.kotlin.ServerCalls.serverStreamingServerMethodDefinition
import io.grpc.kotlin.ServerCalls.unaryServerMethodDefinition

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.flow.Flow

/**
 * Holder for Kotlin coroutine-based client and server APIs for Mobile.Api.Contracts.EquipmentService.
 */
object EquipmentServiceGrpcKt {
  /**
   * Read from the generated EquipmentServiceGrpc class on each access; no copy is kept here.
   */
  @JvmStatic
  val serviceDescriptor: ServiceDescriptor
    get() = EquipmentServiceGrpc.getServiceDescriptor()

  val listHistoricalLocationsMethod: MethodDescriptor<ListHistoricalLocationsRequest,
      ListHistoricalLocationsResponse>
    /**
     * On the getter so Java callers can use it as a static method.
     */
    @JvmStatic
    get() = EquipmentServiceGrpc.getListHistoricalLocationsMethod()

  val getInputsOperatingStateMethod: MethodDescriptor<GetInputsOperatingStateRequest,
      GetInputsOperatingStateResponse>
    /**
     * Static for Java callers, like the descriptor above.
     */
    @JvmStatic
    get() = EquipmentServiceGrpc.getGetInputsOperatingStateMethod()


  /**
   * A stub for issuing RPCs to a(n) Mobile.Api.Contracts.EquipmentService service as suspending
   * coroutines.
   */
  class EquipmentServiceCoroutineStub @JvmOverloads constructor(
    channel: Channel,
    callOptions: CallOptions = DEFAULT
  ) : AbstractCoroutineStub<EquipmentServiceCoroutineStub>(channel, callOptions) {
    // Lets the base stub return this concrete type when it makes a copy with other call options,
    // such as a deadline.
    override fun build(channel: Channel, callOptions: CallOptions): EquipmentServiceCoroutineStub =
        EquipmentServiceCoroutineStub(channel, callOptions)

    /**
     * Executes this RPC and returns the response message, suspending until the RPC completes.
     */
    suspend fun listHistoricalLocations(request: ListHistoricalLocationsRequest):
        ListHistoricalLocationsResponse = unaryRpc(
      channel,
      EquipmentServiceGrpc.getListHistoricalLocationsMethod(),
      request,
      callOptions,
      Metadata()
    )
    /**
     * Returns a [Flow] of the responses of this server-streaming RPC.
     */
    fun getInputsOperatingState(request: GetInputsOperatingStateRequest):
        Flow<GetInputsOperatingStateResponse> = serverStreamingRpc(
      channel,
      EquipmentServiceGrpc.getGetInputsOperatingStateMethod(),
      request,
      callOptions,
      Metadata()
    )
  }

  /**
   * Skeletal implementation of the Mobile.Api.Contracts.EquipmentService service based on Kotlin
   * coroutines.
   */
  abstract class EquipmentServiceCoroutineImplBase(
    coroutineContext: CoroutineContext = EmptyCoroutineContext
  ) : AbstractCoroutineServerImpl(coroutineContext) {
    /**
     * Returns the response to an RPC for
     * Mobile.Api.Contracts.EquipmentService.ListHistoricalLocations.
     *
     * The default implementation fails with a [StatusException] with status `UNIMPLEMENTED`.
     */
    open suspend fun listHistoricalLocations(request: ListHistoricalLocationsRequest):
        ListHistoricalLocationsResponse = throw
        /**
         * The status description carries the full method name, and the client receives it.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method Mobile.Api.Contracts.EquipmentService.ListHistoricalLocations is unimplemented"))

    /**
     * Returns a [Flow] of responses to an RPC for
     * Mobile.Api.Contracts.EquipmentService.GetInputsOperatingState.
     *
     * The default implementation fails with a [StatusException] with status `UNIMPLEMENTED`.
     *
     * @param request The request from the client.
     */
    open fun getInputsOperatingState(request: GetInputsOperatingStateRequest):
        Flow<GetInputsOperatingStateResponse> = throw
        /**
         * The throw happens as soon as the function is called, before any Flow is returned, so the
         * call fails before anything is streamed.
         */
        StatusException(UNIMPLEMENTED.withDescription("Method Mobile.Api.Contracts.EquipmentService.GetInputsOperatingState is unimplemented"))

    /**
     * Final, so subclasses add behaviour only by overriding the two methods. Both are always
     * registered, so one left unoverridden answers UNIMPLEMENTED instead of being missing. Each
     * runs in this server's coroutine context.
     */
    final override fun bindService(): ServerServiceDefinition =
        builder(EquipmentServiceGrpc.getServiceDescriptor())
      .addMethod(unaryServerMethodDefinition(
      context = this.context,
      descriptor = EquipmentServiceGrpc.getListHistoricalLocationsMethod(),
      implementation = ::listHistoricalLocations
    ))
      .addMethod(serverStreamingServerMethodDefinition(
      context = this.context,
      descriptor = EquipmentServiceGrpc.getGetInputsOperatingStateMethod(),
      implementation = ::getInputsOperatingState
    )).build()
  }
}
