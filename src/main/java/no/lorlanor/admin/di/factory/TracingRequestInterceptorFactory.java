/*
 * Creates the AuthorizationInterceptor from a TokenProvider through
 * AuditLogModule.provideTracingRequestInterceptor. That interceptor is the second input type of
 * InterceptedClientFactory. get() resolves the TokenProvider, then the static proxy calls the
 * module and throws NullPointerException if it returns null.
 */
package no.lorlanor.admin.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.di.details.TokenProvider;
import no.lorlanor.admin.network.AuthorizationInterceptor;

public final class TracingRequestInterceptorFactory implements Factory<AuthorizationInterceptor> {
  private final AuditLogModule module;

  private final Provider<TokenProvider> clientProvider;

  public TracingRequestInterceptorFactory(AuditLogModule module, Provider<TokenProvider> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static TracingRequestInterceptorFactory create(AuditLogModule module,
      Provider<TokenProvider> clientProvider) {
    return new TracingRequestInterceptorFactory(module, clientProvider);
  }

  public static AuthorizationInterceptor proxyProvideTracingRequestInterceptor(AuditLogModule instance,
      TokenProvider accessTokenProvider) {
    return Preconditions.checkNotNull(instance.provideTracingRequestInterceptor(accessTokenProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthorizationInterceptor get() {
    // The TokenProvider is fetched on every call, and no interceptor is kept between calls.
    return proxyProvideTracingRequestInterceptor(module, clientProvider.get());
  }
}
