package Mobile.Api.Contracts.Equipment.V1;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 */
@javax.annotation.Generated(
    value = "by gRPC proto compiler (version 1.66.0)",
    comments = "Source: equipment_service.proto")
@io.grpc.stub.annotations.GrpcGenerated
public final class EquipmentServiceGrpc {

  private EquipmentServiceGrpc() {}

  public static final java.lang.String SERVICE_NAME = "Mobile.Api.Contracts.EquipmentService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsRequest,
      Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsResponse> getListHistoricalLocationsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ListHistoricalLocations",
      requestType = Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsRequest.class,
      responseType = Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsRequest,
      Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsResponse> getListHistoricalLocationsMethod() {
    io.grpc.MethodDescriptor<Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsRequest, Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsResponse> getListHistoricalLocationsMethod;
    if ((getListHistoricalLocationsMethod = EquipmentServiceGrpc.getListHistoricalLocationsMethod) == null) {
      synchronized (EquipmentServiceGrpc.class) {
        if ((getListHistoricalLocationsMethod = EquipmentServiceGrpc.getListHistoricalLocationsMethod) == null) {
          EquipmentServiceGrpc.getListHistoricalLocationsMethod = getListHistoricalLocationsMethod =
              io.grpc.MethodDescriptor.<Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsRequest, Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ListHistoricalLocations"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getListHistoricalLocationsMethod;
  }

  private static volatile io.grpc.MethodDescriptor<Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateRequest,
      Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponse> getGetInputsOperatingStateMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetInputsOperatingState",
      requestType = Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateRequest.class,
      responseType = Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateRequest,
      Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponse> getGetInputsOperatingStateMethod() {
    io.grpc.MethodDescriptor<Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateRequest, Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponse> getGetInputsOperatingStateMethod;
    if ((getGetInputsOperatingStateMethod = EquipmentServiceGrpc.getGetInputsOperatingStateMethod) == null) {
      synchronized (EquipmentServiceGrpc.class) {
        if ((getGetInputsOperatingStateMethod = EquipmentServiceGrpc.getGetInputsOperatingStateMethod) == null) {
          EquipmentServiceGrpc.getGetInputsOperatingStateMethod = getGetInputsOperatingStateMethod =
              io.grpc.MethodDescriptor.<Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateRequest, Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetInputsOperatingState"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetInputsOperatingStateMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static EquipmentServiceStub newStub(io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<EquipmentServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<EquipmentServiceStub>() {
        @java.lang.Override
        public EquipmentServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new EquipmentServiceStub(channel, callOptions);
        }
      };
    return EquipmentServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static EquipmentServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<EquipmentServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<EquipmentServiceBlockingStub>() {
        @java.lang.Override
        public EquipmentServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new EquipmentServiceBlockingStub(channel, callOptions);
        }
      };
    return EquipmentServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static EquipmentServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<EquipmentServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<EquipmentServiceFutureStub>() {
        @java.lang.Override
        public EquipmentServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new EquipmentServiceFutureStub(channel, callOptions);
        }
      };
    return EquipmentServiceFutureStub.newStub(factory, channel);
  }

  /**
   */
  public interface AsyncService {

    /**
     */
    default void listHistoricalLocations(Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsRequest request,
        io.grpc.stub.StreamObserver<Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getListHistoricalLocationsMethod(), responseObserver);
    }

    /**
     */
    default void getInputsOperatingState(Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateRequest request,
        io.grpc.stub.StreamObserver<Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetInputsOperatingStateMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service EquipmentService.
   */
  public static abstract class EquipmentServiceImplBase
      implements io.grpc.BindableService, AsyncService {

    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return EquipmentServiceGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service EquipmentService.
   */
  public static final class EquipmentServiceStub
      extends io.grpc.stub.AbstractAsyncStub<EquipmentServiceStub> {
    private EquipmentServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected EquipmentServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new EquipmentServiceStub(channel, callOptions);
    }

    /**
     */
    public void listHistoricalLocations(Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsRequest request,
        io.grpc.stub.StreamObserver<Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getListHistoricalLocationsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void getInputsOperatingState(Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateRequest request,
        io.grpc.stub.StreamObserver<Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetInputsOperatingStateMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service EquipmentService.
   */
  public static final class EquipmentServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<EquipmentServiceBlockingStub> {
    private EquipmentServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected EquipmentServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new EquipmentServiceBlockingStub(channel, callOptions);
    }

    /**
     */
    public Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsResponse listHistoricalLocations(Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getListHistoricalLocationsMethod(), getCallOptions(), request);
    }

    /**
     */
    public java.util.Iterator<Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponse> getInputsOperatingState(
        Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateRequest request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetInputsOperatingStateMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service EquipmentService.
   */
  public static final class EquipmentServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<EquipmentServiceFutureStub> {
    private EquipmentServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected EquipmentServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new EquipmentServiceFutureStub(channel, callOptions);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsResponse> listHistoricalLocations(
        Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getListHistoricalLocationsMethod(), getCallOptions()), request);
    }
  }

  private static final int METHODID_LIST_HISTORICAL_LOCATIONS = 0;
  private static final int METHODID_GET_INPUTS_OPERATING_STATE = 1;

  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final AsyncService serviceImpl;
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_LIST_HISTORICAL_LOCATIONS:
          serviceImpl.listHistoricalLocations((Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsRequest) request,
              (io.grpc.stub.StreamObserver<Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsResponse>) responseObserver);
          break;
        case METHODID_GET_INPUTS_OPERATING_STATE:
          serviceImpl.getInputsOperatingState((Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateRequest) request,
              (io.grpc.stub.StreamObserver<Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getListHistoricalLocationsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsRequest,
              Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsResponse>(
                service, METHODID_LIST_HISTORICAL_LOCATIONS)))
        .addMethod(
          getGetInputsOperatingStateMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateRequest,
              Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponse>(
                service, METHODID_GET_INPUTS_OPERATING_STATE)))
        .build();
  }

  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (EquipmentServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getListHistoricalLocationsMethod())
              .addMethod(getGetInputsOperatingStateMethod())
              .build();
        }
      }
    }
    return result;
  }
}
