// gRPC stand-in of Mobile.Api.Contracts.EquipmentService (grpc-java on Netty, TLS, port 443, data from stubs/data.json).
package no.lorlanor.stubs;

import Mobile.Api.Contracts.Equipment.V1.EquipmentServiceGrpc;
import Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateRequest;
import Mobile.Api.Contracts.Equipment.V1.GetInputsOperatingStateResponse;
import Mobile.Api.Contracts.Equipment.V1.InputOperatingState;
import Mobile.Api.Contracts.Equipment.V1.InputType;
import Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsRequest;
import Mobile.Api.Contracts.Equipment.V1.ListHistoricalLocationsResponse;
import Mobile.Api.Contracts.Equipment.V1.Location;
import Mobile.Api.Contracts.Equipment.V1.LocationSignalSource;
import Mobile.Api.Contracts.Equipment.V1.OperatingState;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.FloatValue;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Timestamp;
import io.grpc.Metadata;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.Status;
import io.grpc.netty.GrpcSslContexts;
import io.grpc.netty.NettyServerBuilder;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.SslProvider;
import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.Security;
import java.time.Instant;

/**
 * gRPC stand-in (grpc-java, Netty, TLS) for Mobile.Api.Contracts.EquipmentService, built on the
 * project's own contract classes (EquipmentServiceGrpc and the Mobile.Api.Contracts.Equipment.V1
 * messages): ListHistoricalLocations answers the equipment's history points of stubs/data.json
 * inside the requested time range; GetInputsOperatingState streams one message per requested
 * equipment with its input states, 300 ms apart. Calls without a valid bearer token end UNAUTHENTICATED.
 */
public final class GrpcStub implements AutoCloseable {
    private static final Metadata.Key<String> AUTHORIZATION =
            Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER);

    private final Server server;

    public GrpcStub(StubData data, Tokens tokens, String host, int port) throws IOException, GeneralSecurityException {
        ServerInterceptor auth = new ServerInterceptor() {
            @Override
            public <Q, R> ServerCall.Listener<Q> interceptCall(ServerCall<Q, R> call, Metadata headers, ServerCallHandler<Q, R> next) {
                if (tokens.verify(headers.get(AUTHORIZATION)) == null) {
                    call.close(Status.UNAUTHENTICATED.withDescription("missing, invalid or expired bearer token"), new Metadata());
                    return new ServerCall.Listener<>() {
                    };
                }
                return next.startCall(call, headers);
            }
        };
        server = NettyServerBuilder
                .forAddress(new InetSocketAddress(StubTls.addressOf(host), port))
                // The JDK's own TLS (SunJSSE), whatever provider the JVM puts first (Robolectric
                // puts Conscrypt first).
                .sslContext(GrpcSslContexts.configure(SslContextBuilder.forServer(StubTls.keyManagers()), SslProvider.JDK)
                        .sslContextProvider(Security.getProvider("SunJSSE")).build())
                .addService(ServerInterceptors.intercept(new Service(data), auth))
                .build();
    }

    public GrpcStub start() throws IOException {
        server.start();
        return this;
    }

    @Override
    public void close() throws InterruptedException {
        server.shutdownNow().awaitTermination();
    }

    private static final class Service extends EquipmentServiceGrpc.EquipmentServiceImplBase {
        private final StubData data;

        Service(StubData data) {
            this.data = data;
        }

        @Override
        public void listHistoricalLocations(ListHistoricalLocationsRequest request,
                                            StreamObserver<ListHistoricalLocationsResponse> responseObserver) {
            JsonObject equipment = data.find("equipment", "id", request.getEquipmentId());
            if (equipment == null) {
                responseObserver.onError(Status.NOT_FOUND.withDescription("no equipment " + request.getEquipmentId()).asRuntimeException());
                return;
            }
            long from = request.getFrom().getSeconds();
            long to = request.getTo().getSeconds();
            ListHistoricalLocationsResponse.Builder response = ListHistoricalLocationsResponse.newBuilder();
            for (JsonElement e : equipment.getAsJsonArray("history")) {
                JsonObject point = e.getAsJsonObject();
                Instant time = StubData.parseApiTime(point.get("timestamp").getAsString());
                if (time.getEpochSecond() < from || time.getEpochSecond() > to) continue;
                response.addLocations(Location.newBuilder()
                        .setLatitude(point.get("latitude").getAsFloat())
                        .setLongitude(point.get("longitude").getAsFloat())
                        .setSpeedMeterPerSecond(FloatValue.of(point.get("speed").getAsFloat()))
                        .setCourse(Int32Value.of(point.get("course").getAsInt()))
                        .setTimestamp(timestamp(time))
                        .setSignalSource(LocationSignalSource.LOCATION_SIGNAL_SOURCE_GPS));
            }
            responseObserver.onNext(response.setTotalSize(response.getLocationsCount()).build());
            responseObserver.onCompleted();
        }

        @Override
        public void getInputsOperatingState(GetInputsOperatingStateRequest request,
                                            StreamObserver<GetInputsOperatingStateResponse> responseObserver) {
            for (String id : request.getEquipmentIdsList()) {
                JsonObject equipment = data.find("equipment", "id", id);
                if (equipment == null) continue;
                GetInputsOperatingStateResponse.Builder response = GetInputsOperatingStateResponse.newBuilder().setEquipmentId(id);
                for (JsonElement e : equipment.getAsJsonArray("input_states")) {
                    JsonObject state = e.getAsJsonObject();
                    response.addInputOperatingStates(InputOperatingState.newBuilder()
                            .setInputType(InputType.valueOf(state.get("input_type").getAsString()))
                            .setState(OperatingState.valueOf(state.get("state").getAsString()))
                            .setReceivedAt(timestamp(StubData.parseApiTime(state.get("received_at").getAsString()))));
                }
                responseObserver.onNext(response.build());
                pause(); // a live feed sends each equipment's states as they come, not in one burst
            }
            responseObserver.onCompleted();
        }

        private static void pause() {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        private static Timestamp timestamp(Instant time) {
            return Timestamp.newBuilder().setSeconds(time.getEpochSecond()).setNanos(time.getNano()).build();
        }
    }
}
