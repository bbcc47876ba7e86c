/*
 * Supplies the ErrorResponseInterceptor from ApiModule.provideErrorInterceptor, needing no input
 * besides the module. That interceptor type is an input of ApiHttpClientFactory, HttpClientFactory
 * and InterceptedClientFactory alike.
 */
package no.lorlanor.admin.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import no.lorlanor.admin.network.ErrorResponseInterceptor;

public final class ErrorInterceptorFactory implements Factory<ErrorResponseInterceptor> {
  private final ApiModule module;

  public ErrorInterceptorFactory(ApiModule module) {
    this.module = module;
  }

  public static ErrorInterceptorFactory create(ApiModule module) {
    return new ErrorInterceptorFactory(module);
  }

  public static ErrorResponseInterceptor proxyProvideErrorInterceptor(ApiModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideErrorInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ErrorResponseInterceptor get() {
    return proxyProvideErrorInterceptor(module);
  }
}
