/*
 * Builds the MiniRelayInterceptor by giving a TokenProvider and a PreferencesStore to
 * MiniRelayModule.providePeripheralRequestInterceptor. It shares MiniRelayModule with
 * PeripheralServiceFactory, and it takes the same TokenProvider type as the authenticator, gRPC
 * credential and tracing interceptor factories. get() resolves both inputs, and the static proxy
 * null-checks the result.
 */
package no.lorlanor.admin.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.di.details.TokenProvider;
import no.lorlanor.admin.network.MiniRelayInterceptor;
import no.lorlanor.admin.utils.PreferencesStore;

public final class PeripheralRequestInterceptorFactory implements Factory<MiniRelayInterceptor> {
  private final MiniRelayModule module;

  /**
   * Supplies the TokenProvider, the module's first argument.
   */
  private final Provider<TokenProvider> clientProvider;

  /**
   * Supplies the PreferencesStore, the module's second argument.
   */
  private final Provider<PreferencesStore> utilsProvider;

  public PeripheralRequestInterceptorFactory(MiniRelayModule module, Provider<TokenProvider> clientProvider,
      Provider<PreferencesStore> utilsProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.utilsProvider = utilsProvider;
  }

  public static PeripheralRequestInterceptorFactory create(MiniRelayModule module,
      Provider<TokenProvider> clientProvider, Provider<PreferencesStore> utilsProvider) {
    return new PeripheralRequestInterceptorFactory(module, clientProvider, utilsProvider);
  }

  public static MiniRelayInterceptor proxyProvidePeripheralRequestInterceptor(MiniRelayModule instance,
      TokenProvider accessTokenProvider, PreferencesStore preferencesStore) {
    return Preconditions.checkNotNull(instance.providePeripheralRequestInterceptor(accessTokenProvider, preferencesStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MiniRelayInterceptor get() {
    // The token provider is resolved before the store, so if it throws, the store is never asked.
    return proxyProvidePeripheralRequestInterceptor(module, clientProvider.get(), utilsProvider.get());
  }
}
