/*
 * Builds the IdentityInterceptor from a PreferencesStore through
 * IdentityModule.provideHttpAuthRequestInterceptor, and a null from the module throws
 * NullPointerException. Four factories share IdentityModule, and their types line up as
 * IdentityInterceptor to OkHttpClient to Retrofit to AuthApi, with this one as the first step.
 */
package no.lorlanor.admin.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.network.IdentityInterceptor;
import no.lorlanor.admin.utils.PreferencesStore;

public final class HttpAuthRequestInterceptorFactory implements Factory<IdentityInterceptor> {
  private final IdentityModule module;

  /**
   * Supplies the PreferencesStore that is handed to the module method on each get().
   */
  private final Provider<PreferencesStore> utilsProvider;

  public HttpAuthRequestInterceptorFactory(IdentityModule module, Provider<PreferencesStore> utilsProvider) {
    this.module = module;
    this.utilsProvider = utilsProvider;
  }

  public static HttpAuthRequestInterceptorFactory create(IdentityModule module,
      Provider<PreferencesStore> utilsProvider) {
    return new HttpAuthRequestInterceptorFactory(module, utilsProvider);
  }

  public static IdentityInterceptor proxyProvideHttpAuthRequestInterceptor(IdentityModule instance,
      PreferencesStore preferencesStore) {
    return Preconditions.checkNotNull(instance.provideHttpAuthRequestInterceptor(preferencesStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IdentityInterceptor get() {
    // The store is looked up on every call, not once at construction.
    return proxyProvideHttpAuthRequestInterceptor(module, utilsProvider.get());
  }
}
