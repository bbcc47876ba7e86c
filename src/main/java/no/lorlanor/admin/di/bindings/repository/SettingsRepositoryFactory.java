/*
 * Supplies SaveFilterUseCase objects to Dagger. Each one wraps the AssetFilterService that the
 * injected provider returns.
 */
package no.lorlanor.admin.di.bindings.repository;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.assets.filter.AssetFilterService;

public final class SettingsRepositoryFactory implements Factory<SaveFilterUseCase> {
  private final Provider<AssetFilterService> databaseProvider;

  public SettingsRepositoryFactory(Provider<AssetFilterService> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static SettingsRepositoryFactory create(Provider<AssetFilterService> databaseProvider) {
    return new SettingsRepositoryFactory(databaseProvider);
  }

  /**
   * Builds the object directly when the service is already at hand; get() reaches the same
   * constructor through here.
   */
  public static SaveFilterUseCase newInstance(AssetFilterService database) {
    return new SaveFilterUseCase(database);
  }

  @Override
  public SaveFilterUseCase get() {
    // Returns a new use case on each call; whether the service is reused depends on its provider.
    return newInstance(databaseProvider.get());
  }
}
