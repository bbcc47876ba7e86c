/*
 * Maps a Retrofit into a CapabilitiesApi through ApiModule.provideCapabilitiesService. get()
 * fetches the Retrofit from its provider and passes it to the static proxy, which wraps the module
 * call in a non-null check. Calling the proxy directly does the same with a Retrofit the caller
 * already holds.
 */
package no.lorlanor.admin.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.c.a.api.CapabilitiesApi;
import retrofit2.Retrofit;

public final class CapabilitiesServiceFactory implements Factory<CapabilitiesApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CapabilitiesServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static CapabilitiesServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CapabilitiesServiceFactory(module, retrofitProvider);
  }

  public static CapabilitiesApi proxyProvideCapabilitiesService(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideCapabilitiesService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CapabilitiesApi get() {
    // Each call does a fresh lookup, and nothing is stored between calls.
    return proxyProvideCapabilitiesService(module, retrofitProvider.get());
  }
}
