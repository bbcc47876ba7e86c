/*
 * Supplies RemoveFiltersUseCase objects to Dagger. Each one is built from the AssetFilterService
 * returned by the injected provider.
 */
package no.lorlanor.admin.di.bindings.repository;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.assets.filter.AssetFilterService;

public final class ConfigRepositoryFactory implements Factory<RemoveFiltersUseCase> {
  private final Provider<AssetFilterService> databaseProvider;

  public ConfigRepositoryFactory(Provider<AssetFilterService> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static ConfigRepositoryFactory create(Provider<AssetFilterService> databaseProvider) {
    return new ConfigRepositoryFactory(databaseProvider);
  }

  /**
   * Shared construction path: get() calls this after resolving the provider, so both routes build
   * the use case the same way.
   */
  public static RemoveFiltersUseCase newInstance(AssetFilterService database) {
    return new RemoveFiltersUseCase(database);
  }

  @Override
  public RemoveFiltersUseCase get() {
    // Creates a new use case on every call; the provider decides whether the service instance is
    // reused.
    return newInstance(databaseProvider.get());
  }
}
