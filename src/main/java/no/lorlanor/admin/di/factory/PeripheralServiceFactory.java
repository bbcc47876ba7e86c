/*
 * Turns a Retrofit into the PeripheralApi through MiniRelayModule.providePeripheralService. get()
 * pulls the Retrofit from the stored provider and calls the static proxy, which throws
 * NullPointerException if the module returns null. The proxy can also be called with a Retrofit
 * the caller already has.
 */
package no.lorlanor.admin.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.c.a.api.PeripheralApi;
import retrofit2.Retrofit;

public final class PeripheralServiceFactory implements Factory<PeripheralApi> {
  private final MiniRelayModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PeripheralServiceFactory(MiniRelayModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static PeripheralServiceFactory create(MiniRelayModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PeripheralServiceFactory(module, retrofitProvider);
  }

  public static PeripheralApi proxyProvidePeripheralService(MiniRelayModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providePeripheralService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PeripheralApi get() {
    // Nothing is cached, so each call fetches the Retrofit and asks the module again.
    return proxyProvidePeripheralService(module, retrofitProvider.get());
  }
}
