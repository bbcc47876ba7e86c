/*
 * Produces the AuditLogApi from a Retrofit through AuditLogModule.provideTracingLogService, the
 * end of the audit-log types that run from Gson and interceptors through OkHttpClient and
 * Retrofit. get() fetches the Retrofit and calls the static proxy, which throws
 * NullPointerException on a null service.
 */
package no.lorlanor.admin.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.c.a.api.AuditLogApi;
import retrofit2.Retrofit;

public final class TracingLogServiceFactory implements Factory<AuditLogApi> {
  private final AuditLogModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TracingLogServiceFactory(AuditLogModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static TracingLogServiceFactory create(AuditLogModule module,
      Provider<Retrofit> retrofitProvider) {
    return new TracingLogServiceFactory(module, retrofitProvider);
  }

  public static AuditLogApi proxyProvideTracingLogService(AuditLogModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideTracingLogService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuditLogApi get() {
    // The Retrofit is looked up on each call, and the service is not stored.
    return proxyProvideTracingLogService(module, retrofitProvider.get());
  }
}
