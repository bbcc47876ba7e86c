/*
 * Builds the audit-log OkHttpClient by passing an ErrorResponseInterceptor, an
 * AuthorizationInterceptor, an HttpLoggingInterceptor and an AccessTokenAuthenticator to
 * AuditLogModule.provideAuditLogHttpClient. It mirrors ApiHttpClientFactory, with the
 * AuthorizationInterceptor in the slot where that factory takes an OpenApiInterceptor. The
 * AuthorizationInterceptor is the type TracingRequestInterceptorFactory produces, and the
 * resulting client is the type RetrofitWithGsonFactory consumes. get() resolves all four inputs,
 * then the static proxy calls the module and rejects null.
 */
package no.lorlanor.admin.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.network.ErrorResponseInterceptor;
import no.lorlanor.admin.network.AuthorizationInterceptor;
import no.lorlanor.admin.di.details.AccessTokenAuthenticator;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class InterceptedClientFactory implements Factory<OkHttpClient> {
  private final AuditLogModule module;

  private final Provider<ErrorResponseInterceptor> errorInterceptorProvider;

  /**
   * Supplies the AuthorizationInterceptor that is passed as the module's second argument.
   */
  private final Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

  /**
   * Supplies the HttpLoggingInterceptor, called adapter in the proxy. Its type matches
   * LoggingInterceptorFactory's output, though that factory works from ApiModule.
   */
  private final Provider<HttpLoggingInterceptor> adapterProvider;

  private final Provider<AccessTokenAuthenticator> authenticatorProvider;

  public InterceptedClientFactory(AuditLogModule module,
      Provider<ErrorResponseInterceptor> errorInterceptorProvider,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      Provider<HttpLoggingInterceptor> adapterProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    this.module = module;
    this.errorInterceptorProvider = errorInterceptorProvider;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
    this.adapterProvider = adapterProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  public static InterceptedClientFactory create(AuditLogModule module,
      Provider<ErrorResponseInterceptor> errorInterceptorProvider,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      Provider<HttpLoggingInterceptor> adapterProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    return new InterceptedClientFactory(module, errorInterceptorProvider, authorizationInterceptorProvider, adapterProvider, authenticatorProvider);
  }

  public static OkHttpClient proxyProvideClient(AuditLogModule instance,
      ErrorResponseInterceptor errorInterceptor, AuthorizationInterceptor authorizationInterceptor,
      HttpLoggingInterceptor adapter, AccessTokenAuthenticator authenticator) {
    // Throws NullPointerException with this message when provideAuditLogHttpClient returns null,
    // so users of this factory never receive a null client.
    return Preconditions.checkNotNull(instance.provideAuditLogHttpClient(errorInterceptor, authorizationInterceptor, adapter, authenticator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    // All four providers are called in argument order before the module. An exception from any one
    // stops the rest, and because nothing is stored, each call repeats the whole lookup.
    return proxyProvideClient(module, errorInterceptorProvider.get(), authorizationInterceptorProvider.get(), adapterProvider.get(), authenticatorProvider.get());
  }
}
