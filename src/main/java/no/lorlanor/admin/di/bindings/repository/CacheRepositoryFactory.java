/*
 * Supplies ResetFiltersUseCase objects to Dagger. Each one wraps the AssetFilterService that the
 * injected provider returns.
 */
package no.lorlanor.admin.di.bindings.repository;

import dagger.internal.Factory;
import javax.inject.Provider;
import no.lorlanor.admin.assets.filter.AssetFilterService;

public final class CacheRepositoryFactory implements Factory<ResetFiltersUseCase> {
  private final Provider<AssetFilterService> databaseProvider;

  public CacheRepositoryFactory(Provider<AssetFilterService> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static CacheRepositoryFactory create(Provider<AssetFilterService> databaseProvider) {
    return new CacheRepositoryFactory(databaseProvider);
  }

  /**
   * Builds the object directly for callers that already hold the service. get() resolves the
   * provider and then delegates here.
   */
  public static ResetFiltersUseCase newInstance(AssetFilterService database) {
    return new ResetFiltersUseCase(database);
  }

  @Override
  public ResetFiltersUseCase get() {
    // Each call returns a new use case. Whether the service is shared depends only on the
    // provider's scope.
    return newInstance(databaseProvider.get());
  }
}
