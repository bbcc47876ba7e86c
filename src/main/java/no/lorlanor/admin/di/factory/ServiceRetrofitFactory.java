/*
 * Supplies a Retrofit to Dagger through MiniRelayModule.provideMiniRelayRetrofit, feeding it an
 * OkHttpClient and a Gson taken from providers. It has the same shape as AppRetrofitFactory but
 * goes through a different module. Which of the two a given Retrofit dependency receives is
 * decided by the component's configuration.
 */
package no.lorlanor.admin.di.factory;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ServiceRetrofitFactory implements Factory<Retrofit> {
  private final MiniRelayModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public ServiceRetrofitFactory(MiniRelayModule module, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static ServiceRetrofitFactory create(MiniRelayModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new ServiceRetrofitFactory(module, clientProvider, gsonProvider);
  }

  public static Retrofit provideServiceRetrofit(MiniRelayModule instance, OkHttpClient okHttpClient,
      Gson gson) {
    // A null Retrofit from the module is turned into a NullPointerException with the given message
    // rather than being injected.
    return Preconditions.checkNotNull(instance.provideMiniRelayRetrofit(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    // Resolves the client, then Gson, on each call and calls the module again, so this class
    // reuses nothing between calls.
    return provideServiceRetrofit(module, clientProvider.get(), gsonProvider.get());
  }
}
