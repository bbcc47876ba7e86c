/*
 * Turns a Retrofit from the held provider into a VehicleApi through
 * ApiModule.provideAssetsService, and a null result raises a NullPointerException. get() and the
 * static proxy share this one path, and the proxy only skips the provider lookup.
 */
package no.lorlanor.admin.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.c.a.api.VehicleApi;
import retrofit2.Retrofit;

public final class AssetsServiceFactory implements Factory<VehicleApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AssetsServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static AssetsServiceFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new AssetsServiceFactory(module, retrofitProvider);
  }

  public static VehicleApi proxyProvideAssetsService(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideAssetsService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public VehicleApi get() {
    // No instance is kept, so every call fetches a Retrofit and asks the module for the service
    // again.
    return proxyProvideAssetsService(module, retrofitProvider.get());
  }
}
