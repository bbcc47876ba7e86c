/*
 * Supplies a RemoteConfigUpdater by passing a Context from its provider to
 * AppModule.provideRemoteConfigManager. The Context is resolved only when get() runs, and a null
 * updater is turned into a NullPointerException.
 */
package no.lorlanor.admin.di.module;

import android.content.Context;

import no.lorlanor.admin.utils.RemoteConfigUpdater;

public final class SecondaryUtilsFactory implements dagger.internal.Factory<RemoteConfigUpdater> {
  private final AppModule component;

  private final javax.inject.Provider<Context> contextProvider;

  public SecondaryUtilsFactory(AppModule component, javax.inject.Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static SecondaryUtilsFactory create(AppModule component,
      javax.inject.Provider<Context> contextProvider) {
    return new SecondaryUtilsFactory(component, contextProvider);
  }

  /**
   * Static so it works with an already-resolved module and Context, bypassing the provider.
   */
  public static RemoteConfigUpdater provideSecondaryUtils(AppModule instance, Context context) {
    RemoteConfigUpdater updater = instance.provideRemoteConfigManager(context);
    dagger.internal.Preconditions.checkNotNull(updater, "Cannot return null from a non-@Nullable @Provides method");
    return updater;
  }

  @Override
  public RemoteConfigUpdater get() {
    // Fetches the Context and calls the module on each request; repeated calls may yield distinct
    // updaters unless the module reuses one.
    return provideSecondaryUtils(component, contextProvider.get());
  }
}
