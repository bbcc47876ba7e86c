/*
 * Supplies ClearFiltersUseCase objects to Dagger. Each one is built from the AssetFilterService
 * returned by the injected provider.
 */
package no.lorlanor.admin.di.bindings.repository;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.assets.filter.AssetFilterService;

public final class UserRepositoryFactory implements Factory<ClearFiltersUseCase> {
  private final Provider<AssetFilterService> databaseProvider;

  public UserRepositoryFactory(Provider<AssetFilterService> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static UserRepositoryFactory create(Provider<AssetFilterService> databaseProvider) {
    return new UserRepositoryFactory(databaseProvider);
  }

  /**
   * Direct construction path; get() delegates here after resolving its provider.
   */
  public static ClearFiltersUseCase newInstance(AssetFilterService database) {
    return new ClearFiltersUseCase(database);
  }

  @Override
  public ClearFiltersUseCase get() {
    // Each call creates a new use case; the provider's scope governs whether the service is
    // shared.
    return newInstance(databaseProvider.get());
  }
}
