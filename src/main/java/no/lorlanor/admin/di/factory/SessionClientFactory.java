/*
 * Supplies an OpenApiInterceptor to Dagger by calling ApiModule.provideRequestInterceptor with a
 * TokenProvider and a PreferencesStore from two providers. The module builds the interceptor; this
 * class only resolves the inputs, keeps their order and rejects a null result.
 */
package no.lorlanor.admin.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.di.details.TokenProvider;
import no.lorlanor.admin.network.OpenApiInterceptor;
import no.lorlanor.admin.utils.PreferencesStore;

public final class SessionClientFactory implements Factory<OpenApiInterceptor> {
  private final ApiModule module;

  /**
   * Yields the TokenProvider, which the module receives as its first argument.
   */
  private final Provider<TokenProvider> apiEnvironmentProvider;

  /**
   * Yields the PreferencesStore, which the module receives as its second argument.
   */
  private final Provider<PreferencesStore> helperProvider;

  public SessionClientFactory(ApiModule module,
      Provider<TokenProvider> apiEnvironmentProvider,
      Provider<PreferencesStore> helperProvider) {
    this.module = module;
    this.apiEnvironmentProvider = apiEnvironmentProvider;
    this.helperProvider = helperProvider;
  }

  public static SessionClientFactory create(ApiModule module,
      Provider<TokenProvider> apiEnvironmentProvider,
      Provider<PreferencesStore> helperProvider) {
    return new SessionClientFactory(module, apiEnvironmentProvider, helperProvider);
  }

  public static OpenApiInterceptor provideSessionClient(ApiModule instance,
      TokenProvider apiEnv, PreferencesStore helper) {
    // The module must return a non-null interceptor; otherwise checkNotNull throws a
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideRequestInterceptor(apiEnv, helper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OpenApiInterceptor get() {
    // Resolves the token provider before the preferences store and invokes the module again on
    // each call.
    return provideSessionClient(module, apiEnvironmentProvider.get(), helperProvider.get());
  }
}
