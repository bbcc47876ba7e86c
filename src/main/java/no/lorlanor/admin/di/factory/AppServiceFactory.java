/*
 * Supplies the TripApi to Dagger by passing a Retrofit from the injected provider to
 * ApiModule.provideTripService.
 */
package no.lorlanor.admin.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import no.lorlanor.admin.c.a.api.TripApi;
import retrofit2.Retrofit;

public final class AppServiceFactory implements Factory<TripApi> {
  private final ApiModule module;

  /**
   * Which Retrofit binding this receives is settled by the component's configuration, not by
   * anything in this class.
   */
  private final Provider<Retrofit> retrofitProvider;

  public AppServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static AppServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppServiceFactory(module, retrofitProvider);
  }

  public static TripApi provideAppService(ApiModule instance, Retrofit retrofit) {
    // A null TripApi from the module throws a NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(instance.provideTripService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TripApi get() {
    return provideAppService(module, retrofitProvider.get());
  }
}
