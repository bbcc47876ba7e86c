/*
 * Creates the AuthApi for IdentityModule from a Retrofit through provideIdentityAuthService, the
 * end of the IdentityModule types that run from IdentityInterceptor through OkHttpClient and
 * Retrofit. get() fetches the Retrofit and uses the static proxy, which throws
 * NullPointerException if the module returns null.
 */
package no.lorlanor.admin.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.c.a.api.AuthApi;
import retrofit2.Retrofit;

public final class IdentityAuthServiceFactory implements Factory<AuthApi> {
  private final IdentityModule module;

  private final Provider<Retrofit> retrofitProvider;

  public IdentityAuthServiceFactory(IdentityModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static IdentityAuthServiceFactory create(IdentityModule module,
      Provider<Retrofit> retrofitProvider) {
    return new IdentityAuthServiceFactory(module, retrofitProvider);
  }

  public static AuthApi proxyProvideIdentityAuthService(IdentityModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideIdentityAuthService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthApi get() {
    // The Retrofit is fetched on every call, and the service is not stored.
    return proxyProvideIdentityAuthService(module, retrofitProvider.get());
  }
}
