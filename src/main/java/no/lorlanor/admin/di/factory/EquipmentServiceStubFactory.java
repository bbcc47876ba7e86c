/*
 * Assembles the equipment coroutine stub from a gRPC ManagedChannel, AuthCallGrpcCredentials and
 * an AuthInterceptor by passing them to ApiModule.provideEquipmentService. The channel and
 * credentials are the types that GrpcChannelFactory and AuthCallGrpcCredentialsFactory yield, so
 * this is where the gRPC pieces meet. get() resolves all three inputs, then the static proxy calls
 * the module and throws NullPointerException if the stub is null.
 */
package no.lorlanor.admin.di.factory;

import Mobile.Api.Contracts.Equipment.V1.EquipmentServiceGrpcKt.EquipmentServiceCoroutineStub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.grpc.ManagedChannel;
import javax.inject.Provider;
import no.lorlanor.admin.di.details.AuthCallGrpcCredentials;
import no.lorlanor.admin.grpc.AuthInterceptor;

public final class EquipmentServiceStubFactory implements Factory<EquipmentServiceCoroutineStub> {
  private final ApiModule module;

  private final Provider<ManagedChannel> channelProvider;

  /**
   * Supplies the AuthCallGrpcCredentials, which is passed as the module's second argument under
   * the name repository.
   */
  private final Provider<AuthCallGrpcCredentials> repositoryProvider;

  /**
   * Supplies the AuthInterceptor, which is passed as the third argument under the name mapper.
   */
  private final Provider<AuthInterceptor> mapperProvider;

  public EquipmentServiceStubFactory(ApiModule module, Provider<ManagedChannel> channelProvider,
      Provider<AuthCallGrpcCredentials> repositoryProvider,
      Provider<AuthInterceptor> mapperProvider) {
    this.module = module;
    this.channelProvider = channelProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  public static EquipmentServiceStubFactory create(ApiModule module,
      Provider<ManagedChannel> channelProvider,
      Provider<AuthCallGrpcCredentials> repositoryProvider,
      Provider<AuthInterceptor> mapperProvider) {
    return new EquipmentServiceStubFactory(module, channelProvider, repositoryProvider, mapperProvider);
  }

  public static EquipmentServiceCoroutineStub proxyProvideEquipmentServiceStub(ApiModule instance,
      ManagedChannel channel, AuthCallGrpcCredentials repository, AuthInterceptor mapper) {
    return Preconditions.checkNotNull(instance.provideEquipmentService(channel, repository, mapper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EquipmentServiceCoroutineStub get() {
    // The channel, credentials and interceptor are fetched in that order. A failure in an earlier
    // provider stops the later ones and the module call.
    return proxyProvideEquipmentServiceStub(module, channelProvider.get(), repositoryProvider.get(), mapperProvider.get());
  }
}
