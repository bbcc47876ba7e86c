/*
 * Supplies the HttpLoggingInterceptor from ApiModule.provideLoggingInterceptor, which is the
 * logging type that ApiHttpClientFactory, HttpClientFactory and InterceptedClientFactory each
 * take. get() passes the stored module to the static proxy, which throws NullPointerException on
 * null.
 */
package no.lorlanor.admin.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final ApiModule module;

  public LoggingInterceptorFactory(ApiModule module) {
    this.module = module;
  }

  public static LoggingInterceptorFactory create(ApiModule module) {
    return new LoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor proxyProvideLoggingInterceptor(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HttpLoggingInterceptor get() {
    // Each call asks the module again.
    return proxyProvideLoggingInterceptor(module);
  }
}
