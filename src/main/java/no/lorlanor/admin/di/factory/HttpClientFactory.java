/*
 * Builds the OkHttpClient for IdentityModule by passing an ErrorResponseInterceptor, an
 * HttpLoggingInterceptor and an IdentityInterceptor to provideIdentityHttpClient. Unlike
 * ApiHttpClientFactory, it takes no AccessTokenAuthenticator and no OpenApiInterceptor. get()
 * resolves the three inputs, then the static proxy calls the module and throws
 * NullPointerException if the client is null.
 */
package no.lorlanor.admin.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.network.ErrorResponseInterceptor;
import no.lorlanor.admin.network.IdentityInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientFactory implements Factory<OkHttpClient> {
  private final IdentityModule module;

  private final Provider<ErrorResponseInterceptor> errorInterceptorProvider;

  /**
   * Supplies the HttpLoggingInterceptor, which the proxy calls adapter.
   */
  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  private final Provider<IdentityInterceptor> identityInterceptorProvider;

  public HttpClientFactory(IdentityModule module,
      Provider<ErrorResponseInterceptor> errorInterceptorProvider,
      Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<IdentityInterceptor> identityInterceptorProvider) {
    this.module = module;
    this.errorInterceptorProvider = errorInterceptorProvider;
    this.interceptorProvider = interceptorProvider;
    this.identityInterceptorProvider = identityInterceptorProvider;
  }

  public static HttpClientFactory create(IdentityModule module,
      Provider<ErrorResponseInterceptor> errorInterceptorProvider,
      Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<IdentityInterceptor> identityInterceptorProvider) {
    return new HttpClientFactory(module, errorInterceptorProvider, interceptorProvider, identityInterceptorProvider);
  }

  public static OkHttpClient proxyProvideHttpClient(IdentityModule instance,
      ErrorResponseInterceptor errorInterceptor, HttpLoggingInterceptor adapter,
      IdentityInterceptor identityInterceptor) {
    // The proxy takes its parameters in the same order as provideIdentityHttpClient: error
    // interceptor, logging interceptor, identity interceptor.
    return Preconditions.checkNotNull(instance.provideIdentityHttpClient(errorInterceptor, adapter, identityInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    // Providers resolve left to right. If the error interceptor provider throws, the other two are
    // never asked and no client is built.
    return proxyProvideHttpClient(module, errorInterceptorProvider.get(), interceptorProvider.get(), identityInterceptorProvider.get());
  }
}
