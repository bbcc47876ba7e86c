/*
 * Returns the gRPC ManagedChannel from ApiModule.provideGrpcChannel, which is the channel type
 * EquipmentServiceStubFactory consumes. get() calls the static proxy with the stored module, and
 * the proxy rejects null.
 */
package no.lorlanor.admin.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.grpc.ManagedChannel;

public final class GrpcChannelFactory implements Factory<ManagedChannel> {
  private final ApiModule module;

  public GrpcChannelFactory(ApiModule module) {
    this.module = module;
  }

  public static GrpcChannelFactory create(ApiModule module) {
    return new GrpcChannelFactory(module);
  }

  public static ManagedChannel proxyProvideGrpcChannel(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideGrpcChannel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ManagedChannel get() {
    // Nothing is cached here, so each call reaches the module method, and whether that opens a new
    // channel depends on the module.
    return proxyProvideGrpcChannel(module);
  }
}
