/*
 * Supplies a Retrofit to Dagger by calling ApiModule.provideApiRetrofit with an OkHttpClient and a
 * Gson from two providers. The module does all the configuring; this class only gathers the inputs
 * and rejects a null result.
 */
package no.lorlanor.admin.di.factory;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class AppRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public AppRetrofitFactory(ApiModule module, Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static AppRetrofitFactory create(ApiModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new AppRetrofitFactory(module, clientProvider, gsonProvider);
  }

  public static Retrofit provideAppRetrofit(ApiModule instance, OkHttpClient okHttpClient,
      Gson gson) {
    // checkNotNull turns a null from the module into a NullPointerException carrying the given
    // message, so an injection site never receives null.
    return Preconditions.checkNotNull(instance.provideApiRetrofit(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    // Resolves the client before Gson and calls the module again on every call. Whether a new
    // Retrofit comes back each time depends on that module method.
    return provideAppRetrofit(module, clientProvider.get(), gsonProvider.get());
  }
}
