/*
 * Supplies an AuthInterceptor to Dagger by calling ApiModule.provideRetryAuthTokenInterceptor with
 * a TokenProvider from the injected provider. A null result is rejected before it can be injected.
 */
package no.lorlanor.admin.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.di.details.TokenProvider;
import no.lorlanor.admin.grpc.AuthInterceptor;

public final class UserApiFactory implements Factory<AuthInterceptor> {
  private final ApiModule module;

  /**
   * Yields the TokenProvider, the only input the module method takes.
   */
  private final Provider<TokenProvider> apiEnvironmentProvider;

  public UserApiFactory(ApiModule module, Provider<TokenProvider> apiEnvironmentProvider) {
    this.module = module;
    this.apiEnvironmentProvider = apiEnvironmentProvider;
  }

  public static UserApiFactory create(ApiModule module,
      Provider<TokenProvider> apiEnvironmentProvider) {
    return new UserApiFactory(module, apiEnvironmentProvider);
  }

  public static AuthInterceptor provideUserApi(ApiModule instance, TokenProvider apiEnv) {
    // checkNotNull throws a NullPointerException carrying the given message if the module returns
    // null.
    return Preconditions.checkNotNull(instance.provideRetryAuthTokenInterceptor(apiEnv), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthInterceptor get() {
    // Each call resolves the TokenProvider again and asks the module for an interceptor; nothing
    // is cached here.
    return provideUserApi(module, apiEnvironmentProvider.get());
  }
}
