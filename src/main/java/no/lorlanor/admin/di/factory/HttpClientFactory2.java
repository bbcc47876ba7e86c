/*
 * Supplies an OkHttpClient to Dagger. get() resolves four collaborators from providers and passes
 * them to MiniRelayModule.provideMiniRelayHttpClient, which does all the building. The result is
 * checked for null before it is returned, and nothing is cached, so repeated get() calls invoke
 * the module again with freshly resolved inputs.
 */
package no.lorlanor.admin.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.di.details.AccessTokenAuthenticator;
import no.lorlanor.admin.network.ErrorResponseInterceptor;
import no.lorlanor.admin.network.MiniRelayInterceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the MiniRelayModule OkHttpClient from an ErrorResponseInterceptor, a
 * MiniRelayInterceptor, an okhttp3.logging.HttpLoggingInterceptor and an AccessTokenAuthenticator. requestHandlerProvider supplies
 * the ErrorResponseInterceptor and responseHandlerProvider supplies the MiniRelayInterceptor.
 */
public final class HttpClientFactory2 implements Factory<OkHttpClient> {
  /**
   * This module's provideMiniRelayHttpClient builds the client. It is passed once through the
   * constructor and held directly, not through a provider.
   */
  private final MiniRelayModule module;

  private final Provider<ErrorResponseInterceptor> requestHandlerProvider;

  private final Provider<MiniRelayInterceptor> responseHandlerProvider;

  /**
   * Yields the logging interceptor, the third argument to the module method.
   */
  private final Provider<okhttp3.logging.HttpLoggingInterceptor> interceptorProvider;

  /**
   * Yields the AccessTokenAuthenticator, passed to the module as the fourth and last argument.
   */
  private final Provider<AccessTokenAuthenticator> clientConfigProvider;

  public HttpClientFactory2(MiniRelayModule module,
      Provider<ErrorResponseInterceptor> requestHandlerProvider,
      Provider<MiniRelayInterceptor> responseHandlerProvider,
      Provider<okhttp3.logging.HttpLoggingInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> clientConfigProvider) {
    this.module = module;
    this.requestHandlerProvider = requestHandlerProvider;
    this.responseHandlerProvider = responseHandlerProvider;
    this.interceptorProvider = interceptorProvider;
    this.clientConfigProvider = clientConfigProvider;
  }

  public static HttpClientFactory2 create(MiniRelayModule module,
      Provider<ErrorResponseInterceptor> requestHandlerProvider,
      Provider<MiniRelayInterceptor> responseHandlerProvider,
      Provider<okhttp3.logging.HttpLoggingInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> clientConfigProvider) {
    return new HttpClientFactory2(module, requestHandlerProvider, responseHandlerProvider, interceptorProvider, clientConfigProvider);
  }

  public static OkHttpClient provideHttpClient(MiniRelayModule instance,
      ErrorResponseInterceptor requestHandler, MiniRelayInterceptor responseHandler,
      okhttp3.logging.HttpLoggingInterceptor interceptor, AccessTokenAuthenticator clientConfig) {
    // The module signature fixes the argument order: error-response interceptor, MiniRelay
    // interceptor, logging interceptor, then authenticator. A null client from the module raises a
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideMiniRelayHttpClient(requestHandler, responseHandler, interceptor, clientConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    // Every call resolves all four providers in parameter order and invokes the module again. Any
    // reuse of the client has to come from a scope applied outside this class.
    return provideHttpClient(module, requestHandlerProvider.get(), responseHandlerProvider.get(), interceptorProvider.get(), clientConfigProvider.get());
  }
}
