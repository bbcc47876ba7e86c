/*
 * Supplies ObserveFiltersUseCase objects to Dagger. Each one is built from the AssetFilterService
 * that the injected provider returns.
 */
package no.lorlanor.admin.di.bindings.repository;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.assets.filter.AssetFilterService;

public final class SyncRepositoryFactory implements Factory<ObserveFiltersUseCase> {
  private final Provider<AssetFilterService> databaseProvider;

  public SyncRepositoryFactory(Provider<AssetFilterService> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static SyncRepositoryFactory create(Provider<AssetFilterService> databaseProvider) {
    return new SyncRepositoryFactory(databaseProvider);
  }

  /**
   * Shared construction path for get() and for callers that already hold the service.
   */
  public static ObserveFiltersUseCase newInstance(AssetFilterService database) {
    return new ObserveFiltersUseCase(database);
  }

  @Override
  public ObserveFiltersUseCase get() {
    // No instance is kept here, so each call yields a new use case around whatever the provider
    // returns.
    return newInstance(databaseProvider.get());
  }
}
