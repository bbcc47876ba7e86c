/*
 * Builds the OkHttpClient from ApiModule.provideApiHttpClient, feeding it an
 * ErrorResponseInterceptor, an OpenApiInterceptor, an HttpLoggingInterceptor and an
 * AccessTokenAuthenticator, each pulled from its own provider field. Three of those are the types
 * that ErrorInterceptorFactory, LoggingInterceptorFactory and AccessTokenAuthenticatorFactory
 * produce from the same module type, so this client sits at the top of that chain. get() resolves
 * all four inputs and delegates to the static proxy, which null-checks the result.
 */
package no.lorlanor.admin.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.di.details.AccessTokenAuthenticator;
import no.lorlanor.admin.network.ErrorResponseInterceptor;
import no.lorlanor.admin.network.OpenApiInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<ErrorResponseInterceptor> errorInterceptorProvider;

  private final Provider<OpenApiInterceptor> openApiInterceptorProvider;

  /**
   * Supplies the HttpLoggingInterceptor, which is passed as the third module argument and named
   * adapter in the proxy.
   */
  private final Provider<HttpLoggingInterceptor> adapterProvider;

  private final Provider<AccessTokenAuthenticator> authenticatorProvider;

  public ApiHttpClientFactory(ApiModule module,
      Provider<ErrorResponseInterceptor> errorInterceptorProvider,
      Provider<OpenApiInterceptor> openApiInterceptorProvider,
      Provider<HttpLoggingInterceptor> adapterProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    this.module = module;
    this.errorInterceptorProvider = errorInterceptorProvider;
    this.openApiInterceptorProvider = openApiInterceptorProvider;
    this.adapterProvider = adapterProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  public static ApiHttpClientFactory create(ApiModule module,
      Provider<ErrorResponseInterceptor> errorInterceptorProvider,
      Provider<OpenApiInterceptor> openApiInterceptorProvider,
      Provider<HttpLoggingInterceptor> adapterProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    return new ApiHttpClientFactory(module, errorInterceptorProvider, openApiInterceptorProvider, adapterProvider, authenticatorProvider);
  }

  /**
   * Lets callers pass ready-made parts without going through providers; the same non-null rule as
   * get() applies to the client it returns.
   */
  public static OkHttpClient proxyProvideInterceptedClient(ApiModule instance,
      ErrorResponseInterceptor errorInterceptor, OpenApiInterceptor openApiInterceptor,
      HttpLoggingInterceptor adapter, AccessTokenAuthenticator authenticator) {
    return Preconditions.checkNotNull(instance.provideApiHttpClient(errorInterceptor, openApiInterceptor, adapter, authenticator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    // The four providers are asked in argument order, error interceptor first, before the module
    // method runs. If one throws, the later ones are not asked and no client is built.
    return proxyProvideInterceptedClient(module, errorInterceptorProvider.get(), openApiInterceptorProvider.get(), adapterProvider.get(), authenticatorProvider.get());
  }
}
