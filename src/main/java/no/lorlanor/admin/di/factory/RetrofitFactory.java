/*
 * Wraps an OkHttpClient into the IdentityModule Retrofit through provideIdentityRetrofit. The
 * client type matches HttpClientFactory's output, and the Retrofit type matches what
 * IdentityAuthServiceFactory consumes. get() resolves the client, and the static proxy rejects a
 * null Retrofit.
 */
package no.lorlanor.admin.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final IdentityModule module;

  private final Provider<OkHttpClient> clientProvider;

  public RetrofitFactory(IdentityModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static RetrofitFactory create(IdentityModule module,
      Provider<OkHttpClient> clientProvider) {
    return new RetrofitFactory(module, clientProvider);
  }

  public static Retrofit proxyProvideRetrofit(IdentityModule instance, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideIdentityRetrofit(client), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    // The client is fetched on each call, and no Retrofit is kept.
    return proxyProvideRetrofit(module, clientProvider.get());
  }
}
