/*
 * Builds the audit-log Retrofit from an OkHttpClient and a Gson through
 * AuditLogModule.provideAuditLogRetrofit. Its inputs match the outputs of InterceptedClientFactory
 * and GsonFactory, and its Retrofit is the type TracingLogServiceFactory needs. get() resolves
 * both inputs, and the static proxy throws NullPointerException on a null result.
 */
package no.lorlanor.admin.di.factory;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitWithGsonFactory implements Factory<Retrofit> {
  private final AuditLogModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitWithGsonFactory(AuditLogModule module, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static RetrofitWithGsonFactory create(AuditLogModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new RetrofitWithGsonFactory(module, clientProvider, gsonProvider);
  }

  public static Retrofit proxyProvideRetrofitWithGson(AuditLogModule instance, OkHttpClient client,
      Gson gson) {
    return Preconditions.checkNotNull(instance.provideAuditLogRetrofit(client, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    // The client is resolved before the Gson, and both providers are asked on every call.
    return proxyProvideRetrofitWithGson(module, clientProvider.get(), gsonProvider.get());
  }
}
